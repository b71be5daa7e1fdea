/*
 * Draws an hourglass of two triangles meeting at the centre, in a 2 by 2 path space whose
 * coordinates do not depend on the shape size. The text box runs from the quarter mark to the
 * three-quarter mark of width and height, and calculate() must run before getTextRect().
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartCollateShape extends ShapeGeometry {

	private double innerWidth;
	private double innerHeight;

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) (width / 4), (int) (height / 4), (int) innerWidth, (int) innerHeight);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<>();
		Path2 path1 = new Path2();
		path1.width = 2.0;
		path1.height = 2.0;
		path1.addCommand(new MoveTo(0, 0));
		path1.addCommand(new LineTo(2, 0));
		path1.addCommand(new LineTo(1, 1));
		path1.addCommand(new LineTo(2, 2));
		path1.addCommand(new LineTo(0, 2));
		path1.addCommand(new LineTo(1, 1));
		path1.addCommand(new ClosePath());
		paths.add(path1);
		return paths;
	}

	@Override
	public final void calculate() {
		innerWidth = width * 3 / 4;
		innerHeight = height * 3 / 4;
	}

}
