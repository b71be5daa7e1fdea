/*
 * Starts a new subpath at a point read by write, which must run before draw or toString use
 * startPoint.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.Point;

import java.io.IOException;

public class MoveToCommand extends SerializableElement {
	protected Point startPoint;

	public MoveToCommand() {
		super(27);
	}

	public MoveToCommand(int shapeElement) {
		super(532);
	}

	@Override
	public final void draw(RenderTarget renderTarget) {
		Path path;
		// When the target is not visible, the pending path is filled and the new path takes the
		// target's fill type; otherwise the pending path joins the clip path.
		if (!renderTarget.isVisible()) {
			path = renderTarget.getPath();
			if (path != null) {
				renderTarget.fillPathOnly(path);
			}

			path = new Path();
			path.setFillType(renderTarget.getFillType());

			path.moveTo(startPoint.x, startPoint.y);
			renderTarget.appendPath(path);
			return;
		}

		path = renderTarget.getPath();
		if (path != null) {
				renderTarget.getClipPath().addPath(path);
		}
		path = new Path();
		path.moveTo(startPoint.x, startPoint.y);
		renderTarget.appendPath(path);
	}

	@Override
	public void write(DataReader reader, int id) throws IOException {
		startPoint = reader.readPoint();
	}

	@Override
	public String toString() {
		return super.toString() + "  " + startPoint.toString();
	}
}
