/*
 * Draws a ribbon banner as three paths: a filled body, a piece at each end of the centre band with
 * the DarkenLess fill, and an outline with extra vertical lines. computeGuides derives all
 * coordinates from width, height and two adjustments into fields. getBounds and buildPaths only
 * read those fields, so computeGuides must run after each size or adjustment change. The first and
 * third paths repeat one body outline, so an edit to one belongs in both.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RibbonShape extends ShapeGeometry {
	private double adjust1;
	private double adjust2;
	/**
	 * Every guide field below is written only by computeGuides.
	 */
	private double leftX;
	private double innerLeftX;
	private double leftInnerX;
	private double leftOuterX;
	private double rightX;
	private double rightInnerX;
	private double rightOuterX;
	private double bottomInnerX;
	/**
	 * topY holds an x coordinate: buildPaths uses it as the x of the right-hand notch point.
	 */
	private double topY;
	private double innerOffset;
	private double tinyOffset;
	private double halfOffset;
	private double offset;
	private double midY;
	private double lowerY;
	private double bottomY;

	public RibbonShape(double adjust1, double adjust2) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
	}

	public RibbonShape() {
		// The other constructors start from these defaults.
		adjust1 = 16667;
		adjust2 = 50000;
	}

	public RibbonShape(Map<String,Double> adjVals) {
		this();
		Object temp;
		// Values are cast to Double; each key is optional, and a missing one keeps its default.
		if ((temp = adjVals.get("adj1")) != null) {
			this.adjust1 = (java.lang.Double)temp;
		}
		if ((temp = adjVals.get("adj2")) != null) {
			this.adjust2 = (java.lang.Double)temp;
		}
	}

	@Override
	public final Rect2 getBounds() {
		// The bounds span the centre band, from leftX to rightX and from offset down to the bottom
		// of the box; the example below gives (80, 20, 240, 120).
		return new Rect2((int) leftX, (int) offset, (int) rightX, (int) height);
	}

	@Override
	public final List<Path2> buildPaths() {
		List<Path2> paths = new ArrayList<>();
		Path2 path = new Path2();
		// All three paths turn extrusionOk off. The first two also turn stroke off, while the
		// third sets fill to None and leaves stroke as it is.
		path.extrusionOk = false;
		path.stroke = false;
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(innerLeftX, 0));
		// Each arc has radii width/32 and tinyOffset, with angles in 60000ths of a degree (5400000
		// is 90°); a negative sweep turns the other way.
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 16200000, 10800000));
		path.addCommand(new LineTo(leftInnerX, halfOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 16200000, -10800000));
		path.addCommand(new LineTo(rightInnerX, offset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 5400000, -10800000));
		path.addCommand(new LineTo(bottomInnerX, halfOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 5400000, 10800000));
		path.addCommand(new LineTo(width, 0));
		// From the top-right corner the outline cuts in to the notch point (topY, midY) and back
		// out, matching the tail notch at (width/8, midY) on the left.
		path.addCommand(new LineTo(topY, midY));
		path.addCommand(new LineTo(width, bottomY));
		path.addCommand(new LineTo(rightX, bottomY));
		path.addCommand(new LineTo(rightX, lowerY));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 0, 5400000));
		path.addCommand(new LineTo(leftInnerX, height));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 5400000, 5400000));
		path.addCommand(new LineTo(leftX, bottomY));
		path.addCommand(new LineTo(0, bottomY));
		path.addCommand(new LineTo(width/8, midY));
		path.addCommand(new ClosePath());
		paths.add(path);
		path = new Path2();
		path.extrusionOk = false;
		path.fill = Path2.FillMode.DarkenLess;
		path.stroke = false;
		// Two closed pieces, one between leftOuterX and leftInnerX and one between rightInnerX and
		// rightOuterX, take the DarkenLess fill.
		path.addCommand(new MoveTo(leftOuterX, tinyOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 0, 5400000));
		path.addCommand(new LineTo(leftInnerX, halfOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 16200000, -10800000));
		path.addCommand(new LineTo(leftOuterX, offset));
		path.addCommand(new ClosePath());
		path.addCommand(new MoveTo(rightOuterX, tinyOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 10800000, -5400000));
		path.addCommand(new LineTo(rightInnerX, halfOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 16200000, 10800000));
		path.addCommand(new LineTo(rightOuterX, offset));
		path.addCommand(new ClosePath());
		paths.add(path);
		path = new Path2();
		path.extrusionOk = false;
		path.fill = Path2.FillMode.None;
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(innerLeftX, 0));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 16200000, 10800000));
		path.addCommand(new LineTo(leftInnerX, halfOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 16200000, -10800000));
		path.addCommand(new LineTo(rightInnerX, offset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 5400000, -10800000));
		path.addCommand(new LineTo(bottomInnerX, halfOffset));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 5400000, 10800000));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(topY, midY));
		path.addCommand(new LineTo(width, bottomY));
		path.addCommand(new LineTo(rightX, bottomY));
		path.addCommand(new LineTo(rightX, lowerY));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 0, 5400000));
		path.addCommand(new LineTo(leftInnerX, height));
		path.addCommand(new ArcToCommand(width/32, tinyOffset, 5400000, 5400000));
		path.addCommand(new LineTo(leftX, bottomY));
		path.addCommand(new LineTo(0, bottomY));
		path.addCommand(new LineTo(width/8, midY));
		path.addCommand(new ClosePath());
		// After the repeated outline, open segments add vertical lines at leftOuterX and
		// rightOuterX from tinyOffset to offset, and at leftX and rightX from innerOffset to
		// bottomY.
		path.addCommand(new MoveTo(leftOuterX, tinyOffset));
		path.addCommand(new LineTo(leftOuterX, offset));
		path.addCommand(new MoveTo(rightOuterX, offset));
		path.addCommand(new LineTo(rightOuterX, tinyOffset));
		path.addCommand(new MoveTo(leftX, bottomY));
		path.addCommand(new LineTo(leftX, innerOffset));
		path.addCommand(new MoveTo(rightX, innerOffset));
		path.addCommand(new LineTo(rightX, bottomY));
		paths.add(path);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// Clamp adj1.
		double adj1 = this.adjust1;
		// adj1 sets the band thickness offset as a share of height, and the 33333 cap keeps it at
		// most a third of the height.
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > 33333) {
			adj1 = 33333;
		}
		// Clamp adj2.
		double adj2 = this.adjust2;
		// The 25000 to 75000 range keeps leftX between width/8 and 3 * width/8, and rightX at the
		// mirrored position.
		if (adj2 < 25000) {
			adj2 = 25000;
		} else if (adj2 > 75000) {
			adj2 = 75000;
		}
		topY = 0 + width - 1 * width / 8;
		// Example for a 320 by 120 box with the defaults: leftX 80, rightX 240, leftInnerX 90,
		// rightInnerX 230, leftOuterX 120, rightOuterX 200, innerLeftX 110, bottomInnerX 210 and
		// topY 280.
		double dx = 0.5 * width * adj2 / 100000;
		leftX = 0 + 0.5 * width - dx;
		rightX = 0 + 0.5 * width + dx;
		leftInnerX = 0 + leftX + width/32;
		rightInnerX = 0 + rightX - width/32;
		leftOuterX = 0 + leftX + width/8;
		rightOuterX = 0 + rightX - width/8;
		innerLeftX = 0 + leftOuterX - width/32;
		bottomInnerX = 0 + rightOuterX + width/32;
		// Continuing the example with adj1 16667: halfOffset ≈ 10, offset ≈ 20, tinyOffset ≈ 5,
		// bottomY ≈ 100, midY ≈ 50, lowerY ≈ 115 and innerOffset ≈ 15.
		halfOffset = height * adj1 /200000;
		offset = height * adj1 /100000;
		bottomY = 0 + height - offset;
		midY = 0 + 0.5 * bottomY;
		tinyOffset = height * adj1 /400000;
		lowerY = 0 + height - tinyOffset;
		innerOffset = 0 + offset - tinyOffset;
	}
}
