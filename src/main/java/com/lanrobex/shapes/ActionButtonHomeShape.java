/*
 * Builds a rectangular button face with an icon made of a triangular top over a wider body, plus a
 * small rectangle and a four-cornered fold, all placed in a square centered in the frame, as five
 * layered paths. The first path fills the frame and the whole icon outline together. The second
 * and third shade separate parts of the icon with two darkening modes, the fourth strokes the icon
 * outline and its inner lines with no fill, and the last outlines the frame. updateGuides derives
 * every guide from width and height and getPaths only reads them, so updateGuides must run after
 * each size change and before getPaths.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonHomeShape extends ShapeGeometry {

	private double topY;
	
	private double lowerLeftX;
	private double leftX;
	private double foldTopY;
	private double foldMidY;
	private double foldRightX;
	private double rightX;
	private double innerTopY;
	private double lowerRightX;
	private double foldBottomY;
	private double lowerY;
	private double innerLeftX;
	private double innerRightX;
	private double foldLeftX;

	/**
	 * Bounds are anchored at the origin, and the int cast truncates fractional sizes.
	 */
	@Override
	public final Rect2 getBounds() {
		return new Rect2(0,0,(int)width,(int)height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		
		{
			Path2 path = new Path2();
			path.extrusionOk = false;
			path.stroke = false;
			path.addCommand(new MoveTo(0,0));
			path.addCommand(new LineTo(width,0));
			path.addCommand(new LineTo(width,height));
			path.addCommand(new LineTo(0,height));
			path.addCommand(new ClosePath());
			// The outline goes from the apex at (width/2, topY) down to leftX at half height and
			// around the body between innerLeftX and innerRightX. It then runs out to rightX and
			// through the four fold corners before closing back to the apex.
			path.addCommand(new MoveTo(width / 2,topY));
			path.addCommand(new LineTo(leftX,height / 2));
			path.addCommand(new LineTo(innerLeftX,height / 2));
			path.addCommand(new LineTo(innerLeftX,innerTopY));
			path.addCommand(new LineTo(innerRightX,innerTopY));
			path.addCommand(new LineTo(innerRightX,height / 2));
			path.addCommand(new LineTo(rightX,height / 2));
			path.addCommand(new LineTo(foldLeftX,foldTopY));
			path.addCommand(new LineTo(foldLeftX,foldBottomY));
			path.addCommand(new LineTo(foldRightX,foldBottomY));
			path.addCommand(new LineTo(foldRightX,foldMidY));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.extrusionOk = false;
			// DarkenLess shades the fold quadrilateral and the body polygon below the half-height
			// line. That polygon leaves out the notch between lowerLeftX and lowerRightX running
			// from lowerY to innerTopY.
			path.fill = Path2.FillMode.DarkenLess;
			path.stroke = false;
			path.addCommand(new MoveTo(foldLeftX,foldTopY));
			path.addCommand(new LineTo(foldLeftX,foldBottomY));
			path.addCommand(new LineTo(foldRightX,foldBottomY));
			path.addCommand(new LineTo(foldRightX,foldMidY));
			path.addCommand(new ClosePath());
			path.addCommand(new MoveTo(innerLeftX,height / 2));
			path.addCommand(new LineTo(innerLeftX,innerTopY));
			path.addCommand(new LineTo(lowerLeftX,innerTopY));
			path.addCommand(new LineTo(lowerLeftX,lowerY));
			path.addCommand(new LineTo(lowerRightX,lowerY));
			path.addCommand(new LineTo(lowerRightX,innerTopY));
			path.addCommand(new LineTo(innerRightX,innerTopY));
			path.addCommand(new LineTo(innerRightX,height / 2));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.extrusionOk = false;
			// Darken covers the triangle from the apex to leftX and rightX at half height, and
			// also the notch that the DarkenLess body leaves out, so the two shaded paths do not
			// overlap there.
			path.fill = Path2.FillMode.Darken;
			path.stroke = false;
			path.addCommand(new MoveTo(width / 2,topY));
			path.addCommand(new LineTo(leftX,height / 2));
			path.addCommand(new LineTo(rightX,height / 2));
			path.addCommand(new ClosePath());
			path.addCommand(new MoveTo(lowerLeftX,lowerY));
			path.addCommand(new LineTo(lowerRightX,lowerY));
			path.addCommand(new LineTo(lowerRightX,innerTopY));
			path.addCommand(new LineTo(lowerLeftX,innerTopY));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.extrusionOk = false;
			path.fill = Path2.FillMode.None;
			path.addCommand(new MoveTo(width / 2,topY));
			path.addCommand(new LineTo(foldRightX,foldMidY));
			path.addCommand(new LineTo(foldRightX,foldBottomY));
			path.addCommand(new LineTo(foldLeftX,foldBottomY));
			path.addCommand(new LineTo(foldLeftX,foldTopY));
			path.addCommand(new LineTo(rightX,height / 2));
			path.addCommand(new LineTo(innerRightX,height / 2));
			path.addCommand(new LineTo(innerRightX,innerTopY));
			path.addCommand(new LineTo(innerLeftX,innerTopY));
			path.addCommand(new LineTo(innerLeftX,height / 2));
			path.addCommand(new LineTo(leftX,height / 2));
			path.addCommand(new ClosePath());
			// After the closed outline come three open strokes, each started by MoveTo with no
			// ClosePath. They draw the fold's slanted edge, the line across the body at half
			// height, and three sides of the lower rectangle.
			path.addCommand(new MoveTo(foldRightX,foldMidY));
			path.addCommand(new LineTo(foldLeftX,foldTopY));
			path.addCommand(new MoveTo(innerRightX,height / 2));
			path.addCommand(new LineTo(innerLeftX,height / 2));
			path.addCommand(new MoveTo(lowerLeftX,innerTopY));
			path.addCommand(new LineTo(lowerLeftX,lowerY));
			path.addCommand(new LineTo(lowerRightX,lowerY));
			path.addCommand(new LineTo(lowerRightX,innerTopY));
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.fill = Path2.FillMode.None;
			path.addCommand(new MoveTo(0,0));
			path.addCommand(new LineTo(width,0));
			path.addCommand(new LineTo(width,height));
			path.addCommand(new LineTo(0,height));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		
		return paths;
	}

	@Override
	public final void updateGuides() {
		// centered square whose side is three quarters of the shorter side
		final double halfSize = Math.min(width, height) * 3.0 / 8.0;
		// innerTopY lies on the bottom edge of the centered square, so the body reaches the
		// square's base.
		topY = height / 2 + 0 - halfSize;
		innerTopY = height / 2 + halfSize - 0;
		leftX = width / 2 + 0 - halfSize;
		rightX = width / 2 + halfSize - 0;
		
		final double size = Math.min(width, height) * 3.0 / 4.0;
		final double oneSixteenth = size * 1.0 / 16.0;
		final double oneEighth = size * 1.0 / 8.0;
		final double threeSixteenths = size * 3.0 / 16.0;
		final double fiveSixteenths = size * 5.0 / 16.0;
		final double sevenSixteenths = size * 7.0 / 16.0;
		final double nineSixteenths = size * 9.0 / 16.0;
		final double elevenSixteenths = size * 11.0 / 16.0;
		final double threeQuarters = size * 3.0 / 4.0;
		final double thirteenSixteenths = size * 13.0 / 16.0;
		final double sevenEighths = size * 7.0 / 8.0;
		// Example with a 128 by 128 shape: halfSize is 48, so topY and leftX are 16 and innerTopY
		// and rightX are 112. Size is 96, giving foldBottomY 22, foldMidY 34, foldTopY 46 and
		// lowerY 88.
		foldBottomY = topY + oneSixteenth - 0;
		foldMidY = topY + threeSixteenths - 0;
		foldTopY = topY + fiveSixteenths - 0;
		lowerY = topY + threeQuarters - 0;
		// For the same shape the x guides are innerLeftX 28, lowerLeftX 58, lowerRightX 70,
		// foldRightX 82, foldLeftX 94 and innerRightX 100, each measured from leftX in sixteenths
		// of size.
		innerLeftX = leftX + oneEighth - 0;
		lowerLeftX = leftX + sevenSixteenths - 0;
		lowerRightX = leftX + nineSixteenths - 0;
		foldRightX = leftX + elevenSixteenths - 0;
		foldLeftX = leftX + thirteenSixteenths - 0;
		innerRightX = leftX + sevenEighths - 0;
	}

}
