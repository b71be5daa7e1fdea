/*
 * Draws a pitched-roof figure, centered in the width-by-height box, as a stack of vector paths.
 * layoutGuides turns width and height into the coordinate fields, and buildPaths only reads those
 * fields. So layoutGuides must run after each size change and before buildPaths; an instance never
 * laid out draws every symbol point at 0. buildPaths returns five paths in a fixed order: a filled
 * area, two shaded layers, an unfilled outline and an unfilled frame rectangle.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonHomeGeometry extends ShapeGeometry2 {
	private double topY;
	private double leftX;
	private double innerLeftX;
	/**
	 * Despite the name, this is the bottom edge of the centered square (height/2 plus half its
	 * side), where the body and the notch end.
	 */
	private double innerTopY;
	private double innerRightX;
	private double rightX;
	/**
	 * The step block's base points lie on the right roof slope. With side a, the slope at leftX +
	 * 13a/16 is at topY + 5a/16 (stepX1, stepY1), and at leftX + 11a/16 it is at topY + 3a/16
	 * (stepX2, stepY3).
	 */
	private double stepX1;
	private double stepY1;
	private double stepY2;
	private double stepX2;
	private double stepY3;
	/**
	 * The notch spans 7a/16 to 9a/16 from leftX and rises from innerTopY up to tipY, three
	 * quarters of the side below topY.
	 */
	private double tipX;
	private double tipY;
	private double tipRightX;

	@Override
	public final Rect2 getBounds() {
		// The int cast truncates, so a 99.7 by 50.2 shape reports bounds of 99 by 50.
		return new Rect2(0, 0, (int) this.width, (int) this.height);
	}

	@Override
	public final List<ShapePath> buildPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path;

		// The first path holds the box rectangle and the full figure outline as two subpaths, with
		// stroking turned off.
		path = new ShapePath();
		path.extrusionOk = false;
		path.stroke = false;
		
		// Subpath
		path.add(new MoveTo(0, 0));
		path.add(new LineTo(this.width, 0));
		path.add(new LineTo(this.width, this.height));
		path.add(new LineTo(0, this.height));
		path.add(new ClosePath());

		// Subpath
		path.add(new MoveTo(this.width / 2.0, this.topY));
		path.add(new LineTo(this.leftX, this.height / 2.0));
		path.add(new LineTo(this.innerLeftX, this.height / 2.0));
		path.add(new LineTo(this.innerLeftX, this.innerTopY));
		path.add(new LineTo(this.innerRightX, this.innerTopY));
		path.add(new LineTo(this.innerRightX, this.height / 2.0));
		path.add(new LineTo(this.rightX, this.height / 2.0));
		path.add(new LineTo(this.stepX1, this.stepY1));
		path.add(new LineTo(this.stepX1, this.stepY2));
		path.add(new LineTo(this.stepX2, this.stepY2));
		path.add(new LineTo(this.stepX2, this.stepY3));
		path.add(new ClosePath());

		paths.add(path);

		
		// Shades the step block and the body below mid-height; the body subpath runs up and around
		// the notch, so the notch is left out.
		path = new ShapePath();
		path.extrusionOk = false;
		path.fill = ShapePath.FillType.DarkenLess;
		path.stroke = false;
		
		// Subpath
		path.add(new MoveTo(this.stepX1, this.stepY1));
		path.add(new LineTo(this.stepX1, this.stepY2));
		path.add(new LineTo(this.stepX2, this.stepY2));
		path.add(new LineTo(this.stepX2, this.stepY3));
		path.add(new ClosePath());

		path.add(new MoveTo(this.innerLeftX, this.height / 2.0));
		path.add(new LineTo(this.innerLeftX, this.innerTopY));
		path.add(new LineTo(this.tipX, this.innerTopY));
		path.add(new LineTo(this.tipX, this.tipY));
		path.add(new LineTo(this.tipRightX, this.tipY));
		path.add(new LineTo(this.tipRightX, this.innerTopY));
		path.add(new LineTo(this.innerRightX, this.innerTopY));
		path.add(new LineTo(this.innerRightX, this.height / 2.0));
		path.add(new ClosePath());

		paths.add(path);

		
		// Darker layer: the roof triangle from the apex to the two mid-height eaves, plus the
		// notch rectangle.
		path = new ShapePath();
		path.extrusionOk = false;
		path.fill = ShapePath.FillType.Darken;
		path.stroke = false;
		
		// Subpath
		path.add(new MoveTo(this.width / 2.0, this.topY));
		path.add(new LineTo(this.leftX, this.height / 2.0));
		path.add(new LineTo(this.rightX, this.height / 2.0));
		path.add(new ClosePath());

		path.add(new MoveTo(this.tipX, this.tipY));
		path.add(new LineTo(this.tipRightX, this.tipY));
		path.add(new LineTo(this.tipRightX, this.innerTopY));
		path.add(new LineTo(this.tipX, this.innerTopY));
		path.add(new ClosePath());
		
		paths.add(path);

		
		// The outline layer retraces the figure in reverse point order, then adds open strokes.
		path = new ShapePath();
		path.extrusionOk = false;
		path.fill = ShapePath.FillType.None;
		
		// Subpath
		path.add(new MoveTo(this.width / 2.0, this.topY));
		path.add(new LineTo(this.stepX2, this.stepY3));
		path.add(new LineTo(this.stepX2, this.stepY2));
		path.add(new LineTo(this.stepX1, this.stepY2));
		path.add(new LineTo(this.stepX1, this.stepY1));
		path.add(new LineTo(this.rightX, this.height / 2.0));
		path.add(new LineTo(this.innerRightX, this.height / 2.0));
		path.add(new LineTo(this.innerRightX, this.innerTopY));
		path.add(new LineTo(this.innerLeftX, this.innerTopY));
		path.add(new LineTo(this.innerLeftX, this.height / 2.0));
		path.add(new LineTo(this.leftX, this.height / 2.0));
		path.add(new ClosePath());

		// Each MoveTo here starts an unclosed stroke: the step base along the roof, the seam
		// between roof and body, and three sides of the notch.
		path.add(new MoveTo(this.stepX2, this.stepY3));
		path.add(new LineTo(this.stepX1, this.stepY1));
		path.add(new MoveTo(this.innerRightX, this.height / 2.0));
		path.add(new LineTo(this.innerLeftX, this.height / 2.0));
		path.add(new MoveTo(this.tipX, this.innerTopY));
		path.add(new LineTo(this.tipX, this.tipY));
		path.add(new LineTo(this.tipRightX, this.tipY));
		path.add(new LineTo(this.tipRightX, this.innerTopY));
		
		paths.add(path);

		
		// Frame rectangle over the whole box; this is the one path that leaves extrusionOk and
		// stroke unset.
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
		// The symbol is drawn inside a centered square of side a; t5 is half of that side
		double t5 = Math.min(this.width, this.height) * 3.0 / 8.0;
		// Example for a 200 by 100 box: t5 = 37.5, so topY = 12.5, innerTopY = 87.5, leftX = 62.5
		// and rightX = 137.5.
		this.topY = this.height / 2.0 + 0.0 - t5;
		this.innerTopY = this.height / 2.0 + t5 - 0.0;
		this.leftX = this.width / 2.0 + 0.0 - t5;
		this.rightX = this.width / 2.0 + t5 - 0.0;

		// a is twice t5, so every offset below is a fraction of the square's side; for 200 by 100,
		// a = 75.
		double a = Math.min(this.width, this.height) * 3.0 / 4.0;
		double yr2 = a * 1.0 / 16.0;
		double xr2 = a * 1.0 / 8.0;
		double yr3 = a * 3.0 / 16.0;
		double yr4 = a * 5.0 / 16.0;
		double xr9 = a * 7.0 / 16.0;
		double xr6 = a * 9.0 / 16.0;
		double xr5 = a * 11.0 / 16.0;
		double yr5 = a * 3.0 / 4.0;
		double xr10 = a * 13.0 / 16.0;
		double xr8 = a * 7.0 / 8.0;

		// Ys are measured down from topY and xs right from leftX; for example stepY2 = 12.5 +
		// 75/16 = 17.1875 and innerRightX = 62.5 + 65.625 = 128.125.
		this.stepY2 = this.topY + yr2 - 0.0;
		this.stepY3 = this.topY + yr3 - 0.0;
		this.stepY1 = this.topY + yr4 - 0.0;
		this.tipY = this.topY + yr5 - 0.0;
		this.innerLeftX = this.leftX + xr2 - 0.0;
		this.tipX = this.leftX + xr9 - 0.0;
		this.tipRightX = this.leftX + xr6 - 0.0;
		this.stepX2 = this.leftX + xr5 - 0.0;
		this.stepX1 = this.leftX + xr10 - 0.0;
		this.innerRightX = this.leftX + xr8 - 0.0;
	}
}
