/*
 * Draws a rectangle whose four corners are rounded by ArcToCommand2 arcs with both radii
 * min(width, height) / 6. computeGuides stores the straight-edge end points and an inset box in
 * fields, and getBounds and getPaths read them, so computeGuides must run first; before it runs,
 * every field is still 0.0.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class CornerArcsShape extends ShapeGeometry2 {
	private double radius;
	private double xDiagonal;
	private double yDiagonal;
	private double xBase;
	private double yBase;

	/**
	 * Truncates to int: width 600 and height 300 give min / 6 = 50, radius 14.6445 and diagonals
	 * 585.3555 and 285.3555, so the result is (14, 14, 585, 285).
	 */
	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) radius, (int) radius, (int) xDiagonal,
				(int) yDiagonal);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath path = new ShapePath();
		path.addCommand(new MoveTo(0, Math
				.min(width, height) / 6.0D));
		path.addCommand(new ArcToCommand2(Math.min(width, height)
				/ 6.0D, Math.min(width, height) / 6.0D, 108E5, 54E5));
		// xBase and yBase are where the straight right and bottom edges meet the next arc; both
		// come from computeGuides.
		path.addCommand(new LineTo(xBase, 0.0D));
		path.addCommand(new ArcToCommand2(Math.min(width, height)
				/ 6.0D, Math.min(width, height) / 6.0D, 162E5, 54E5));
		path.addCommand(new LineTo(width, yBase));
		path.addCommand(new ArcToCommand2(Math.min(width, height)
				/ 6.0D, Math.min(width, height) / 6.0D, 0.0D, 54E5));
		path.addCommand(new LineTo(Math.min(width, height)
				/ 6.0D, height));
		path.addCommand(new ArcToCommand2(Math.min(width, height)
				/ 6.0D, Math.min(width, height) / 6.0D, 54E5, 54E5));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// xBase = width - min(width, height) / 6
		xBase = width + 0.0F - Math.min(width, height) / 6.0F;
		// yBase = height - min(width, height) / 6
		yBase = height + 0.0F - Math.min(width, height) / 6.0F;
		// radius = min(width, height) / 6 * 29289 / 100000
		radius = Math.min(width, height) / 6.0F * 29289.0F / 100000.0F;
		xDiagonal = width + 0.0F - radius;
		yDiagonal = height + 0.0F - radius;
	}
}
