/*
 * Outlines a jagged seal as a closed 24-vertex polygon on a fixed 21600 by 21600 path grid.
 * computeGuides scales selected grid coordinates to the current size with the same 21600 divisor.
 * getTextRect uses four of them as the text box, so guides must be computed before it is read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class IrregularSeal1Shape extends ShapeGeometry {

	private double pointX4, pointY2, pointX2, pointY4,
							pointX1, pointY1, pointX3, pointY3;

	public IrregularSeal1Shape() {
	}

	@Override
	public final Rect2 getTextRect() {
		// On the grid this box runs from x 4627 to 16702 and from y 6320 to 13937, each scaled by
		// computeGuides.
		return new Rect2((int)pointX1, (int)pointY1,
						(int)pointX3, (int)pointY3);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path;

		path = new Path2();
		path.width = 21600.0;
		path.height = 21600.0;
		path.addCommand(new MoveTo(10800.0, 5800.0));
		path.addCommand(new LineTo(14522.0, 0.0));
		path.addCommand(new LineTo(14155.0, 5325.0));
		path.addCommand(new LineTo(18380.0, 4457.0));
		path.addCommand(new LineTo(16702.0, 7315.0));
		path.addCommand(new LineTo(21097.0, 8137.0));
		path.addCommand(new LineTo(17607.0, 10475.0));
		path.addCommand(new LineTo(21600.0, 13290.0));
		path.addCommand(new LineTo(16837.0, 12942.0));
		path.addCommand(new LineTo(18145.0, 18095.0));
		path.addCommand(new LineTo(14020.0, 14457.0));
		path.addCommand(new LineTo(13247.0, 19737.0));
		path.addCommand(new LineTo(10532.0, 14935.0));
		path.addCommand(new LineTo(8485.0, 21600.0));
		path.addCommand(new LineTo(7715.0, 15627.0));
		path.addCommand(new LineTo(4762.0, 17617.0));
		path.addCommand(new LineTo(5667.0, 13937.0));
		path.addCommand(new LineTo(135.0, 14587.0));
		path.addCommand(new LineTo(3722.0, 11775.0));
		path.addCommand(new LineTo(0.0, 8615.0));
		path.addCommand(new LineTo(4627.0, 7617.0));
		path.addCommand(new LineTo(370.0, 2295.0));
		path.addCommand(new LineTo(7312.0, 6320.0));
		path.addCommand(new LineTo(8352.0, 2295.0));
		path.addCommand(new ClosePath());
		paths.add(path);

		return paths;
	}

	@Override
	public final void computeGuides() {

		// Each guide maps one grid coordinate of a vertex to shape size. For a width of 216,
		// pointX1 is 216 * 4627 / 21600 = 46.27, the x of the vertex at (4627, 7617).
		pointX1 = width * 4627.0 / 21600.0;
		pointX2 = width * 8485.0 / 21600.0;
		pointX3 = width * 16702.0 / 21600.0;
		pointX4 = width * 14522.0 / 21600.0;
		pointY1 = height * 6320.0 / 21600.0;
		pointY2 = height * 8615.0 / 21600.0;
		pointY3 = height * 13937.0 / 21600.0;
		pointY4 = height * 13290.0 / 21600.0;
	}
}
