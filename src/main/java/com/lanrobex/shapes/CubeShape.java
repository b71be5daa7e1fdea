/*
 * Builds a frame holding a triangle with its apex at mid-height and a narrow strip to its left,
 * both darkened and outlined. updateGuides derives six coordinates from the smaller of width and
 * height. getPaths reads them to emit four paths: a body with frame, triangle and strip as
 * subpaths, the darkened triangle and strip, their unfilled outlines, and an unfilled frame
 * outline. The guides stay zero until updateGuides runs after the size is set.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class CubeShape extends ShapeGeometry {
	// Access methods
	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 p1 = new Path2();
		p1.extrusionOk = false;
		p1.stroke = false;

		// Drawing commands
		p1.addCommand(new MoveTo(0, 0));
		p1.addCommand(new LineTo(width, 0));
		p1.addCommand(new LineTo(width, height));
		p1.addCommand(new LineTo(0, height));
		p1.addCommand(new ClosePath());
		p1.addCommand(new MoveTo(innerX1, height / 2));
		p1.addCommand(new LineTo(innerX2, innerY1));
		p1.addCommand(new LineTo(innerX2, innerY2));
		p1.addCommand(new ClosePath());
		p1.addCommand(new MoveTo(outerX1, innerY1));
		p1.addCommand(new LineTo(outerX2, innerY1));
		p1.addCommand(new LineTo(outerX2, innerY2));
		p1.addCommand(new LineTo(outerX1, innerY2));
		p1.addCommand(new ClosePath());
		paths.add(p1);

		Path2 p2 = new Path2();
		p2.extrusionOk = false;
		p2.fill = Path2.FillMode.Darken;
		p2.stroke = false;

		// SubPath 1
		p2.addCommand(new MoveTo(innerX1, height / 2));
		p2.addCommand(new LineTo(innerX2, innerY1));
		p2.addCommand(new LineTo(innerX2, innerY2));
		p2.addCommand(new ClosePath());

		// SubPath 2
		p2.addCommand(new MoveTo(outerX1, innerY1));
		p2.addCommand(new LineTo(outerX2, innerY1));
		p2.addCommand(new LineTo(outerX2, innerY2));
		p2.addCommand(new LineTo(outerX1, innerY2));
		p2.addCommand(new ClosePath());
		paths.add(p2);

		Path2 p3 = new Path2();
		p3.extrusionOk = false;

		p3.fill = Path2.FillMode.None;

		p3.addCommand(new MoveTo(innerX1, height / 2));
		p3.addCommand(new LineTo(innerX2, innerY1));
		p3.addCommand(new LineTo(innerX2, innerY2));
		p3.addCommand(new ClosePath());

		// This is the same strip as in p2, but traced down its left edge first, the reverse
		// direction of p2's subpath.
		p3.addCommand(new MoveTo(outerX1, innerY1));
		p3.addCommand(new LineTo(outerX1, innerY2));
		p3.addCommand(new LineTo(outerX2, innerY2));
		p3.addCommand(new LineTo(outerX2, innerY1));
		p3.addCommand(new ClosePath());
		paths.add(p3);

		{
			Path2 p4 = new Path2();
			p4.fill = Path2.FillMode.None;

			p4.addCommand(new MoveTo(0, 0));
			p4.addCommand(new LineTo(width, 0));
			p4.addCommand(new LineTo(width, height));
			p4.addCommand(new LineTo(0, height));
			p4.addCommand(new ClosePath());

			paths.add(p4);
		}

		return paths;
	}

	@Override
	public final void updateGuides() {
		// Example: width 200 and height 100 give inset 37.5, innerY1 12.5, innerY2 87.5, outerX2
		// 62.5 and innerX2 137.5.
		double inset = Math.min(width, height) * 3.0 / 8.0;
		innerY1 = 0 + height / 2.0 + 0 - inset;
		innerY2 = 0 + height / 2.0 + inset - 0;
		outerX2 = 0 + width / 2.0 + 0 - inset;
		innerX2 = 0 + width / 2.0 + inset - 0;

		double thick = Math.min(width, height) * 3.0 / 4.0;
		double ith = thick * 1.0 / 8.0;
		double oth = thick * 1.0 / 4.0;
		// With thick 75, ith is 9.375 and oth 18.75, so outerX1 is 71.875 and innerX1 81.25; the
		// strip spans 62.5 to 71.875 and the triangle apex lies 9.375 past it.
		outerX1 = outerX2 + ith - 0;
		innerX1 = outerX2 + oth - 0;
	}

	// Variables
	private double innerY1;
	private double innerY2;
	private double outerX1;
	private double outerX2;
	private double innerX1;
	private double innerX2;
}
