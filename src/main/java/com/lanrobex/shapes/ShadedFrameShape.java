/*
 * Draws a figure of chained arcs and lines, plus a separate arc shape lower down, inside a
 * centered square, as four vector paths. The paths are a filled area that also holds the box
 * rectangle, a darkened copy, an unfilled outline and an unfilled frame rectangle. layoutGuides
 * computes the anchors and arc sizes from width and height, and buildPaths only reads those
 * fields, so the guides must be laid out first and after each resize. The figure's commands appear
 * identically in the first three paths, so a change to its shape touches three places.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ShadedFrameShape extends ShapeGeometry2 {
	private double startX;
	private double startY;
	/**
	 * Arc sizes, all fractions of a; with a = 168: topRadius = 48, leftSegX = 24, leftSegY = 36,
	 * rightSegX = 12, rightSegY = 18.
	 */
	private double topRadius;
	private double leftSegX;
	private double leftSegY;
	private double rightSegX;
	private double rightSegY;
	private double bottomX;
	private double bottomY;
	private double sideX;
	private double sideY;
	private double baseY;

	@Override
	public final Rect2 getBounds() {
		// The int cast truncates, so a 99.7 by 50.2 shape reports bounds of 99 by 50.
		return new Rect2(0, 0, (int) this.width, (int) this.height);
	}

	@Override
	public final List<ShapePath> buildPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path;

		path = new ShapePath();
		path.extrusionOk = false;
		path.stroke = false;
		
		// Subpath
		path.add(new MoveTo(0, 0));
		path.add(new LineTo(this.width, 0));
		path.add(new LineTo(this.width, this.height));
		path.add(new LineTo(0, this.height));
		path.add(new ClosePath());

		// Starts at (startX, startY) and chains commands. The arc commands carry no start point,
		// so each continues from where the previous command ended, and reordering them moves every
		// later point.
		path.add(new MoveTo(this.startX, this.startY));
		path.add(new ArcToCommand2(topRadius, topRadius, 10800000, 10800000));
		path.add(new ArcToCommand2(leftSegX, leftSegY, 0, 5400000));
		path.add(new ArcToCommand2(rightSegX, rightSegY, 16200000, -5400000));
		path.add(new LineTo(this.bottomX, this.bottomY));
		path.add(new LineTo(this.sideX, this.bottomY));
		path.add(new LineTo(this.sideX, this.sideY));
		path.add(new ArcToCommand2(leftSegX, leftSegY, 10800000, 5400000));
		path.add(new ArcToCommand2(rightSegX, rightSegY, 5400000, -5400000));
		path.add(new ArcToCommand2(leftSegX, leftSegX, 0, -10800000));
		path.add(new ClosePath());

		// A separate closed arc shape starting at (width/2, baseY), sized by rightSegY.
		path.add(new MoveTo(this.width / 2.0, this.baseY));
		path.add(new ArcToCommand2(rightSegY, rightSegY, 16200000, 21600000));
		path.add(new ClosePath());
		paths.add(path);

		
		// The darken layer repeats the figure and the lower arc shape, without the box rectangle.
		path = new ShapePath();
		path.extrusionOk = false;
		path.fill = ShapePath.FillType.Darken;
		path.stroke = false;
		
		// Subpath
		path.add(new MoveTo(this.startX, this.startY));
		path.add(new ArcToCommand2(topRadius, topRadius, 10800000, 10800000));
		path.add(new ArcToCommand2(leftSegX, leftSegY, 0, 5400000));
		path.add(new ArcToCommand2(rightSegX, rightSegY, 16200000, -5400000));
		path.add(new LineTo(this.bottomX, this.bottomY));
		path.add(new LineTo(this.sideX, this.bottomY));
		path.add(new LineTo(this.sideX, this.sideY));
		path.add(new ArcToCommand2(leftSegX, leftSegY, 10800000, 5400000));
		path.add(new ArcToCommand2(rightSegX, rightSegY, 5400000, -5400000));
		path.add(new ArcToCommand2(leftSegX, leftSegX, 0, -10800000));
		path.add(new ClosePath());

		path.add(new MoveTo(this.width / 2.0, this.baseY));
		path.add(new ArcToCommand2(rightSegY, rightSegY, 16200000, 21600000));
		path.add(new ClosePath());
		paths.add(path);

		
		// The outline layer repeats the same two subpaths with no fill.
		path = new ShapePath();
		path.extrusionOk = false;
		path.fill = ShapePath.FillType.None;
		
		// Subpath
		path.add(new MoveTo(this.startX, this.startY));
		path.add(new ArcToCommand2(topRadius, topRadius, 10800000, 10800000));
		path.add(new ArcToCommand2(leftSegX, leftSegY, 0, 5400000));
		path.add(new ArcToCommand2(rightSegX, rightSegY, 16200000, -5400000));
		path.add(new LineTo(this.bottomX, this.bottomY));
		path.add(new LineTo(this.sideX, this.bottomY));
		path.add(new LineTo(this.sideX, this.sideY));
		path.add(new ArcToCommand2(leftSegX, leftSegY, 10800000, 5400000));
		path.add(new ArcToCommand2(rightSegX, rightSegY, 5400000, -5400000));
		path.add(new ArcToCommand2(leftSegX, leftSegX, 0, -10800000));
		path.add(new ClosePath());

		path.add(new MoveTo(this.width / 2.0, this.baseY));
		path.add(new ArcToCommand2(rightSegY, rightSegY, 16200000, 21600000));
		path.add(new ClosePath());
		paths.add(path);

		
		// Frame rectangle over the whole box, with extrusionOk and stroke left unset.
		path = new ShapePath();
		path.fill = ShapePath.FillType.None;
		
		path.add(new MoveTo(0, 0));
		path.add(new LineTo(this.width, 0));
		path.add(new LineTo(this.width, this.height));
		path.add(new LineTo(0, this.height));
		path.add(new ClosePath());

		paths.add(path);

		return paths;
	}

	@Override
	public final void layoutGuides() {
		// The symbol is drawn inside a centered square of side a; t1 is half of that side
		double t1 = Math.min(this.width, this.height) * 3.0 / 8.0;
		// Example for a 224 by 224 box: t1 = 84, so t3 = t5 = 28 (the square's top and left
		// edges), and a = 168.
		double t3 = this.height / 2.0 + 0.0 - t1;
		double t5 = this.width / 2.0 + 0.0 - t1;

		double a = Math.min(this.width, this.height) * 3.0 / 4.0;

		this.leftSegX = a * 1.0 / 7.0;
		this.leftSegY = a * 3.0 / 14.0;
		this.topRadius = a * 2.0 / 7.0;
		double x1r = a * 3.0 / 7.0;
		double x4 = a * 4.0 / 7.0;
		double xb = a * 17.0 / 28.0;
		double yb = a * 21.0 / 28.0;
		double ya = a * 11.0 / 14.0;

		// startX takes leftSegY as an x offset. In the example, startX = 64, startY = 76, sideX =
		// 100, sideY = 130, bottomX = 124, bottomY = 154 and baseY = 160.
		this.startY = t3 + this.topRadius - 0.0;
		this.sideY = t3 + xb - 0.0;
		this.bottomY = t3 + yb - 0.0;
		this.baseY = t3 + ya - 0.0;
		this.startX = t5 + this.leftSegY - 0.0;
		this.sideX = t5 + x1r - 0.0;
		this.bottomX = t5 + x4 - 0.0;
		this.rightSegX = a * 1.0 / 14.0;
		this.rightSegY = a * 3.0 / 28.0;
	}
}
