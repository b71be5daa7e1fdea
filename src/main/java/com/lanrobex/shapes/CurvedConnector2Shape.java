/*
 * Connects the top-left and bottom-right corners of its box with a single unfilled cubic curve
 * that leaves horizontally and arrives vertically. No guides are needed, and the text box is the
 * whole shape.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class CurvedConnector2Shape extends ShapeGeometry {

	public CurvedConnector2Shape() {

	}

	@Override
	public final Rect2 getTextRect() {

		return new Rect2(0, 0, (int) w, (int) h);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		{
			Path2 p = new Path2();
			p.fill = Path2.FillMode.None;
			p.addCommand(new MoveTo(0, 0));
			p.addCommand(new CubicBezToCommand(w / 2, 0, w, h / 2, w, h));
			paths.add(p);
		}

		return paths;
	}

	@Override
	public final void calculateGuides() {
	}

}
