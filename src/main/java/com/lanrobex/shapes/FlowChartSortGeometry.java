/*
 * Draws a diamond split by a horizontal line as three paths in a 2 by 2 coordinate space: a
 * fill-only diamond, a stroke-only middle line, and a stroke-only outline drawn last. updateGuides
 * sets the three-quarter points that getBounds pairs with the quarter points.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.ShapePath.FillType;

import java.util.ArrayList;
import java.util.List;

public class FlowChartSortGeometry extends ShapeGeometry2 {

	private double leftX, topY;

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) (width / 4.0), (int) (height / 4.0), (int) leftX, (int) topY);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		// filled diamond
		{
			ShapePath path = new ShapePath();
			path.extrusionOk = false;
			path.width = 2.;
			path.height = path.width;
			path.stroke = false;
			// The vertices (0, 1), (1, 0), (2, 1) and (1, 2) are the midpoints of the sides of the
			// 2-unit square.
			path.addCommand(new MoveTo(0, path.height / 2));
			path.addCommand(new LineTo(path.width / 2.0, 0));
			path.addCommand(new LineTo(path.width, path.height / 2.0));
			path.addCommand(new LineTo(path.width / 2.0, path.height));
			path.addCommand(new ClosePath());
			paths.add(path);
		}

		// horizontal line
		{
			ShapePath path = new ShapePath();
			path.extrusionOk = false;
			path.fill = FillType.None;
			path.width = 2.;
			path.height = path.width;
			path.addCommand(new MoveTo(0, path.height / 2));
			// The line joins the left and right vertices at y = 1.
			path.addCommand(new LineTo(path.width, path.height / 2));
			paths.add(path);
		}

		// outline
		{
			ShapePath path = new ShapePath();
			path.fill = FillType.None;
			path.width = 2.;
			path.height = path.width;
			path.addCommand(new MoveTo(0, path.height / 2));
			path.addCommand(new LineTo(path.width / 2.0, 0));
			path.addCommand(new LineTo(path.width, path.height / 2.0));
			path.addCommand(new LineTo(path.width / 2.0, path.height));
			path.addCommand(new ClosePath());
			paths.add(path);
		}

		return paths;
	}

	@Override
	public final void updateGuides() {
		leftX = 3.0 * width / 4.0;
		// Example: width 200 and height 100 give leftX = 150 and topY = 75, which getBounds pairs
		// with width / 4 = 50 and height / 4 = 25.
		topY = 3.0 * height / 4.0;
	}
}
