/*
 * Builds a ribbon: a centre panel from leftX to rightX, flanked by two end pieces with notched
 * outer tips. adj1 sets how far the ends drop below the panel, and adj2 sets the panel width.
 * computeGuides clamps both values and fills the fields that buildPaths and getBounds read.
 * buildPaths returns three paths in order: the filled body, the side pieces with DarkenLess fill,
 * and an unfilled path that redraws the outline and adds open fold lines.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Ribbon2Shape extends ShapeGeometry {
	private double adjust1;
	private double adjust2;
	private double leftX;
	private double innerLeftX;
	private double leftInnerX;
	private double upperX;
	private double rightX;
	private double rightInnerX;
	private double rightOuterX;
	private double bottomInnerX;
	private double topY;
	private double innerOffset;
	private double tinyOffset;
	private double halfOffset;
	private double offset;
	private double midY;
	private double lowerY;
	private double bottomY;

	public Ribbon2Shape(double adjust1, double adjust2) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
	}

	public Ribbon2Shape() {
		adjust1 = 16667;
		adjust2 = 50000;
	}

	public Ribbon2Shape(Map<String,Double> adjVals) {
		this();
		Object temp;
		if ((temp = adjVals.get("adj1")) != null) {
			this.adjust1 = (java.lang.Double)temp;
		}
		if ((temp = adjVals.get("adj2")) != null) {
			this.adjust2 = (java.lang.Double)temp;
		}
	}

	@Override
	public final Rect2 getBounds() {
		// Truncates to int and covers the centre panel, from leftX to rightX and from the top down
		// to offset.
		return new Rect2((int) leftX, 0, (int) rightX, (int) offset);
	}

	@Override
	public final List<Path2> buildPaths() {
		List<Path2> paths = new ArrayList<>();
		Path2 path = new Path2();
		path.extrusionOk = false;
		path.stroke = false;
		path.addCommand(new MoveTo(0, height));
		path.addCommand(new LineTo(innerLeftX, height));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 5400000, -10800000));
		path.addCommand(new LineTo(leftInnerX, halfOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 5400000, 10800000));
		path.addCommand(new LineTo(rightInnerX, offset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 16200000, 10800000));
		path.addCommand(new LineTo(bottomInnerX, halfOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 16200000, -10800000));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(topY, midY));
		path.addCommand(new LineTo(width, bottomY));
		path.addCommand(new LineTo(rightX, bottomY));
		path.addCommand(new LineTo(rightX, tinyOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 0, -5400000));
		path.addCommand(new LineTo(leftInnerX, 0));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 16200000, -5400000));
		path.addCommand(new LineTo(leftX, bottomY));
		path.addCommand(new LineTo(0, bottomY));
		path.addCommand(new LineTo(width/8, midY));
		path.addCommand(new ClosePath());
		paths.add(path);
		// Two closed subpaths, one for each side, for the pieces drawn between the panel and the
		// ends.
		path = new Path2();
		path.extrusionOk = false;
		path.fill = Path2.FillMode.DarkenLess;
		path.stroke = false;
		path.addCommand(new MoveTo(upperX, lowerY));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 0, -5400000));
		path.addCommand(new LineTo(leftInnerX, halfOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 5400000, 10800000));
		path.addCommand(new LineTo(upperX, offset));
		path.addCommand(new ClosePath());
		path.addCommand(new MoveTo(rightOuterX, lowerY));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 10800000, 5400000));
		path.addCommand(new LineTo(rightInnerX, halfOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 5400000, -10800000));
		path.addCommand(new LineTo(rightOuterX, offset));
		path.addCommand(new ClosePath());
		paths.add(path);
		path = new Path2();
		path.extrusionOk = false;
		path.fill = Path2.FillMode.None;
		path.addCommand(new MoveTo(0, height));
		path.addCommand(new LineTo(width/8, midY));
		path.addCommand(new LineTo(0, bottomY));
		path.addCommand(new LineTo(leftX, bottomY));
		path.addCommand(new LineTo(leftX, tinyOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 10800000, 5400000));
		path.addCommand(new LineTo(rightInnerX, 0));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 16200000, 5400000));
		path.addCommand(new LineTo(rightX, bottomY));
		path.addCommand(new LineTo(rightX, bottomY));
		path.addCommand(new LineTo(width, bottomY));
		path.addCommand(new LineTo(topY, midY));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(bottomInnerX, height));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 5400000, 10800000));
		path.addCommand(new LineTo(rightInnerX, halfOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 5400000, -10800000));
		path.addCommand(new LineTo(leftInnerX, offset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 16200000, -10800000));
		path.addCommand(new LineTo(innerLeftX, halfOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 16200000, 10800000));
		path.addCommand(new ClosePath());
		// These open MoveTo/LineTo pairs draw the fold lines. Verticals at upperX and rightOuterX
		// run between offset and lowerY, and verticals at leftX and rightX run between bottomY and
		// innerOffset.
		path.addCommand(new MoveTo(upperX, offset));
		path.addCommand(new LineTo(upperX, lowerY));
		path.addCommand(new MoveTo(rightOuterX, lowerY));
		path.addCommand(new LineTo(rightOuterX, offset));
		path.addCommand(new MoveTo(leftX, innerOffset));
		path.addCommand(new LineTo(leftX, bottomY));
		path.addCommand(new MoveTo(rightX, bottomY));
		path.addCommand(new LineTo(rightX, innerOffset));
		paths.add(path);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// Clamp adj1.
		double adj1 = this.adjust1;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > 33333) {
			adj1 = 33333;
		}
		// Clamp adj2.
		double adj2 = this.adjust2;
		// Keeps the panel between a quarter and three quarters of width. The cap on adj1 keeps
		// helper2 at or below a third of height, so offset stays above bottomY.
		if (adj2 < 25000) {
			adj2 = 25000;
		} else if (adj2 > 75000) {
			adj2 = 75000;
		}
		// topY is used as an x coordinate: the right notch point, width/8 in from the right edge,
		// which mirrors width/8 on the left.
		topY = 0 + width - 1 * width / 8;
		// Example with width 800, height 300 and the defaults: dx is 200, so the panel runs from
		// leftX 200 to rightX 600, with leftInnerX 225, rightInnerX 575, upperX 300 and
		// rightOuterX 500.
		double dx = 0.5 * width * adj2 / 100000;
		leftX = 0 + 0.5 * width - dx;
		rightX = 0 + 0.5 * width + dx;
		leftInnerX = 0 + leftX + width/32;
		rightInnerX = 0 + rightX - width/32;
		upperX = 0 + leftX + width/8;
		rightOuterX = 0 + rightX - width/8;
		innerLeftX = 0 + upperX - width/32;
		bottomInnerX = 0 + rightOuterX + width/32;
		// Continuing the example: helper 25 gives halfOffset 275, and helper2 50 gives offset 250
		// and bottomY 50. The panel therefore spans y 0 to 250 and the ends y 50 to 300, both
		// height - helper2 thick.
		double helper = height * adj1 /200000;
		halfOffset =  0 + height - helper;
		double helper2 = height * adj1 /100000;
		offset = 0 + height - helper2;
		bottomY = 0 + helper2 - 0;
		midY = 0 + 0.5 * (bottomY + height);
		// tinyOffset is a quarter of helper2, 12.5 in the example, which gives lowerY 287.5 and
		// innerOffset 262.5; width/32 and tinyOffset are the two sizes passed to every
		// ArcToCommand.
		double helper3 = height * adj1 /400000;
		tinyOffset = helper3;
		lowerY = 0 + height - helper3;
		innerOffset = 0 + halfOffset - helper3;
	}
}
