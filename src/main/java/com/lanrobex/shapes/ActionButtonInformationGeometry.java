/*
 * Draws a centered symbol from an outer arc shape, a small arc dot near its top and a stepped stem
 * polygon, as five vector paths. layoutGuides computes the anchor fields from width and height,
 * and buildPaths only reads them. So the guides must be laid out before paths are built and again
 * after any size change. The paths come in this order: filled area, darkened layer, lightened
 * layer, unfilled outline and unfilled frame rectangle.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonInformationGeometry extends ShapeGeometry2 {
	private double topY;
	/**
	 * Half the square's side; it sizes the outer arc, which begins at the square's top centre
	 * (width/2, topY).
	 */
	private double shaftWidth;
	private double midY;
	/**
	 * Sizes the small arc that starts at (width/2, midY), a/32 below topY.
	 */
	private double headWidth;
	private double leftX;
	private double tipY;
	private double lowerY;
	private double innerX;
	private double baseY;
	private double upperY;
	private double rightX;
	private double outerX;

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

		// The second subpath of the first path is the outer arc, begun at the top centre and
		// closed.
		path.add(new MoveTo(this.width / 2.0, this.topY));
		path.add(new ArcToCommand2(this.shaftWidth, this.shaftWidth, 16200000, 21600000));
		path.add(new ClosePath());

		paths.add(path);

		
		path = new ShapePath();
		path.extrusionOk = false;
		path.fill = ShapePath.FillType.Darken;
		path.stroke = false;
		
		// Subpath
		path.add(new MoveTo(this.width / 2.0, this.topY));
		path.add(new ArcToCommand2(this.shaftWidth, this.shaftWidth, 16200000, 21600000));
		path.add(new ClosePath());
		
		// The small arc is not closed; the next MoveTo starts the stem polygon.
		path.add(new MoveTo(this.width / 2.0, this.midY));
		path.add(new ArcToCommand2(this.headWidth, this.headWidth, 16200000, 21600000));
		
		// Stem polygon: a top part from leftX to outerX, a narrower shaft between innerX and
		// outerX, and a base bar from leftX to rightX running down from baseY to upperY, which
		// lies below baseY despite its name.
		path.add(new MoveTo(this.leftX, this.tipY));
		
		path.add(new LineTo(this.leftX, this.lowerY));
		path.add(new LineTo(this.innerX, this.lowerY));
		path.add(new LineTo(this.innerX, this.baseY));
		path.add(new LineTo(this.leftX, this.baseY));
		path.add(new LineTo(this.leftX, this.upperY));
		path.add(new LineTo(this.rightX, this.upperY));
		path.add(new LineTo(this.rightX, this.baseY));
		path.add(new LineTo(this.outerX, this.baseY));
		path.add(new LineTo(this.outerX, this.tipY));
		path.add(new ClosePath());

		paths.add(path);

		
		// The lighten layer repeats the dot and the stem, but traces the stem in reverse point
		// order.
		path = new ShapePath();
		path.extrusionOk = false;
		path.fill = ShapePath.FillType.Lighten;
		path.stroke = false;
		
		// Subpath
		path.add(new MoveTo(this.width / 2.0, this.midY));
		path.add(new ArcToCommand2(this.headWidth, this.headWidth, 16200000, 21600000));
		
		path.add(new MoveTo(this.leftX, this.tipY));
		path.add(new LineTo(this.outerX, this.tipY));
		path.add(new LineTo(this.outerX, this.baseY));
		path.add(new LineTo(this.rightX, this.baseY));
		path.add(new LineTo(this.rightX, this.upperY));
		path.add(new LineTo(this.leftX, this.upperY));
		path.add(new LineTo(this.leftX, this.baseY));
		path.add(new LineTo(this.innerX, this.baseY));
		path.add(new LineTo(this.innerX, this.lowerY));
		path.add(new LineTo(this.leftX, this.lowerY));
		path.add(new ClosePath());
		
		paths.add(path);

		
		// Outline layer: outer arc, dot and stem, with the stem in the same order as the lighten
		// layer.
		path = new ShapePath();
		path.extrusionOk = false;
		path.fill = ShapePath.FillType.None;
		
		// Subpath
		path.add(new MoveTo(this.width / 2.0, this.topY));
		path.add(new ArcToCommand2(this.shaftWidth, this.shaftWidth, 16200000, 21600000));
		path.add(new ClosePath());
		
		path.add(new MoveTo(this.width / 2.0, this.midY));
		path.add(new ArcToCommand2(this.headWidth, this.headWidth, 16200000, 21600000));
		
		path.add(new MoveTo(this.leftX, this.tipY));
		path.add(new LineTo(this.outerX, this.tipY));
		path.add(new LineTo(this.outerX, this.baseY));
		path.add(new LineTo(this.rightX, this.baseY));
		path.add(new LineTo(this.rightX, this.upperY));
		path.add(new LineTo(this.leftX, this.upperY));
		path.add(new LineTo(this.leftX, this.baseY));
		path.add(new LineTo(this.innerX, this.baseY));
		path.add(new LineTo(this.innerX, this.lowerY));
		path.add(new LineTo(this.leftX, this.lowerY));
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
		// The symbol is drawn inside a centered square of side a; shaftWidth is half of that side
		this.shaftWidth = Math.min(this.width, this.height) * 3.0 / 8.0;
		// Example for a 160 by 160 box: shaftWidth = 60, topY = 20, and t3 = 20, the square's left
		// edge.
		this.topY = this.height / 2.0 + 0.0 - this.shaftWidth;
		double t3 = this.width / 2.0 + 0.0 - this.shaftWidth;

		// Here a = 120, so headWidth = 11.25 and midY = 23.75.
		double a = Math.min(this.width, this.height) * 3.0 / 4.0;
		double y5 = a * 1.0 / 32.0;
		double x2l = a * 5.0 / 16.0;
		double y5b = a * 3.0 / 8.0;
		double y2t = a * 13.0 / 32.0;
		double y2b = a * 19.0 / 32.0;
		double x2r = a * 11.0 / 16.0;
		double y2bb = a * 13.0 / 16.0;
		double y2c = a * 7.0 / 8.0;

		// With topY = t3 = 20: tipY = leftX = 57.5, lowerY = 65, baseY = 117.5, upperY = 125,
		// innerX = 68.75, outerX = 91.25 and rightX = 102.5.
		this.midY = this.topY + y5 - 0.0;
		this.tipY = this.topY + x2l - 0.0;
		this.lowerY = this.topY + y5b - 0.0;
		this.baseY = this.topY + y2bb - 0.0;
		this.upperY = this.topY + y2c - 0.0;
		this.leftX = t3 + x2l - 0.0;
		this.innerX = t3 + y2t - 0.0;
		this.outerX = t3 + y2b - 0.0;
		this.rightX = t3 + x2r - 0.0;
		this.headWidth = a * 3.0 / 32.0;
	}
}
