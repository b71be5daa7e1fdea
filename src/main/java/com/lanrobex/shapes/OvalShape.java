/*
 * Draws an ellipse: write reads the bounding rectangle from the DataReader, and draw, which needs
 * those bounds set first, fills and then strokes a clockwise oval inscribed in them.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;

public class OvalShape extends SerializableElement {

	protected Rect bounds;

	public OvalShape() {
		super(42);
	}

	public OvalShape(int i) {
		super(1048);
	}

	@Override
	public final void draw(RenderTarget target) {
		final Path path = new Path();
		path.addOval(new RectF(bounds), Path.Direction.CW);
		target.fillPathOnly(path);
		target.strokePath(path);
	}

	@Override
	public void write(DataReader bb, int version) throws IOException {
		bounds = bb.readRect();
	}

}
