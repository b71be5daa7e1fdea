/*
 * Draws a six-sided outline with its side points at mid-height. The slanted inset is adjust in
 * 100000ths of the shorter side, and computeGuides clamps it and also derives the text box.
 * getPaths and getTextRect read only these computed fields. The Map constructor overrides only the
 * keys "adj" and "vf" that are present and keeps the defaults otherwise.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Hexagon extends ShapeGeometry {

	private double adjust = 25000.0, maxAdjust;
	private double vertFactor = 115470.0, sideInset;
	private double rightX, bottomY, topY,
							textLeft, textTop, textRight, textBottom;

	public Hexagon(double adjust, double vertFactor) {

		this();
		this.adjust = adjust;
		this.vertFactor = vertFactor;
	}

	public Hexagon() {
	}

	public Hexagon(Map<String, Double> guides) {

		this();

		Double value;
		if ((value = guides.get("adj")) != null)
			this.adjust = value;
		if ((value = guides.get("vf")) != null)
			this.vertFactor = value;
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int)textLeft, (int)textTop,
								(int)textRight, (int)textBottom);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path;

		path = new Path2();
		path.addCommand(new MoveTo(0.0, height / 2.0));
		path.addCommand(new LineTo(sideInset, topY));
		path.addCommand(new LineTo(rightX, topY));
		path.addCommand(new LineTo(width, height / 2.0));
		path.addCommand(new LineTo(rightX, bottomY));
		path.addCommand(new LineTo(sideInset, bottomY));
		path.addCommand(new ClosePath());
		paths.add(path);

		return paths;
	}

	@Override
	public final void computeGuides() {

		maxAdjust = 50000.0 * width /
							Math.min(width, height);
		// maxAdjust is 50000 scaled by width over the shorter side. For 200 by 100 it is 100000,
		// so adj can give a sideInset of 100, where the two slants meet at mid-width.
		double adj = adjust < 0.0 ? 0.0 : adjust > maxAdjust ?
														maxAdjust : adjust;
		double vf = (height / 2.0) * vertFactor / 100000.0;

		sideInset = Math.min(width, height) * adj / 100000.0;
		rightX = 0 + width - sideInset;
		// With the default vertFactor of 115470 and a height of 100, vf is about 57.7 and
		// vertInset is about 50.
		double vertInset = vf *
				Math.sin(Math.toRadians(60.0));
		topY = 0 + (height / 2.0) - vertInset;
		bottomY = 0 + (height / 2.0) + vertInset;

		// inset of the text rectangle, in 24ths of the shape size
		double q1 = -1 * maxAdjust / 2.0;
		double q2 = 0 + adj + q1;
		// For a square shape q1 is -25000: adj 0 gives q10 = 2, adj 25000 gives 4 and adj 50000
		// gives 7. The text inset therefore grows with the slant, and its slope steepens once adj
		// passes half of maxAdjust.
		double q3 = q2 > 0? q1: 0;
		double q5 = 0 + adj + q3;
		double q6 = q5 / q1;
		double q8 = q6 * (q2 > 0? 3.0: 2.0) / -1 ;
		double q9 = 0 + (q2 > 0? 4.0: 2.0) + q8;
		double q10 = q9 - 0 ;

		textLeft = width * q10 / 24.0;
		textTop = height * q10 / 24.0;
		textRight = 0 + width - textLeft;
		textBottom = 0 + height - textTop;
	}
}
