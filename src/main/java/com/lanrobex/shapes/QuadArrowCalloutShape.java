/*
 * Outlines four arrows pointing left, up, right and down from a central box, as one closed
 * 32-point polygon. computeGuides clamps the four adjustments in a chain, where each range depends
 * on earlier results. It then turns them into x and y guide fields, which getPaths walks from the
 * left tip through the top, right and bottom tips, and which getTextRect uses for the central box.
 * All geometry lives in these fields, so computeGuides must run after any size change and before
 * the other two methods.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuadArrowCalloutShape extends ShapeGeometry {

	/**
	 * In computeGuides, adj1 sets the shaft width, adj2 the head width and adj3 the head length,
	 * each in 1/100000 of the shorter side. adj4 sizes the central box, scaling width and height
	 * separately in 1/100000 units.
	 */
	private double adjustment1 = 18515.0; // adj1
	private double adjustment2 = 18515.0; // adj2
	private double adjustment3 = 18515.0; // adj3
	private double adjustment4 = 48123.0; // adj4

	private double xLeft;
	private double yTop;
	private double maxAdjustment2;
	private double xLeftA;
	private double maxAdjustment3;
	private double yBottomA;
	private double adjustmentClamped1;
	private double maxAdjustment4;
	private double xLeftB;
	private double xRightB;
	private double yBottomB;
	private double yTopB;
	private double yBottomC;
	private double xRightA;
	private double xRightC;
	private double xRightEdge;
	private double yTopC;
	private double yBottomD;
	private double yBottomEdge;
	

	public QuadArrowCalloutShape(double adjustment1, double adjustment2, double adjustment3, double adjustment4) {
		this();
		this.adjustment1 = adjustment1;
		this.adjustment2 = adjustment2;
		this.adjustment3 = adjustment3;
		this.adjustment4 = adjustment4;
	}

	public QuadArrowCalloutShape() {

	}

	/**
	 * Only keys present in the map override the defaults.
	 */
	public QuadArrowCalloutShape(Map<String, Double> adjustments) {
		this();
		// #adj1
		Double adj1 = adjustments.get("adj1");
		if (adj1 != null) {
			adjustment1 = adj1;
		}
		// #adj2
		Double adj2 = adjustments.get("adj2");
		if (adj2 != null) {
			adjustment2 = adj2;
		}
		// #adj3
		Double adj3 = adjustments.get("adj3");
		if (adj3 != null) {
			adjustment3 = adj3;
		}
		// #adj4
		Double adj4 = adjustments.get("adj4");
		if (adj4 != null) {
			adjustment4 = adj4;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) xLeftB, (int) yBottomB, (int) xRightB, (int) yBottomC);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 path1;

		(path1 = new Path2()).addCommand(new MoveTo(0, height / 2));
		// yTop holds the head length and is used here as an x-coordinate: the left head's base
		// lies that far in from the left edge, matching xRightC on the right.
		path1.addCommand(new LineTo(yTop, yTopB));
		path1.addCommand(new LineTo(yTop, yBottomA));
		path1.addCommand(new LineTo(xLeftB, yBottomA));
		path1.addCommand(new LineTo(xLeftB, yBottomB));
		path1.addCommand(new LineTo(xLeft, yBottomB));
		path1.addCommand(new LineTo(xLeft, yTop));
		path1.addCommand(new LineTo(xLeftA, yTop));
		path1.addCommand(new LineTo(width / 2, 0));
		path1.addCommand(new LineTo(xRightA, yTop));
		path1.addCommand(new LineTo(xRightEdge, yTop));
		path1.addCommand(new LineTo(xRightEdge, yBottomB));
		path1.addCommand(new LineTo(xRightB, yBottomB));
		path1.addCommand(new LineTo(xRightB, yBottomA));
		path1.addCommand(new LineTo(xRightC, yBottomA));
		path1.addCommand(new LineTo(xRightC, yTopB));
		path1.addCommand(new LineTo(width, height / 2));
		path1.addCommand(new LineTo(xRightC, yTopC));
		path1.addCommand(new LineTo(xRightC, yBottomD));
		path1.addCommand(new LineTo(xRightB, yBottomD));
		path1.addCommand(new LineTo(xRightB, yBottomC));
		path1.addCommand(new LineTo(xRightEdge, yBottomC));
		path1.addCommand(new LineTo(xRightEdge, yBottomEdge));
		path1.addCommand(new LineTo(xRightA, yBottomEdge));
		path1.addCommand(new LineTo(width / 2, height));
		path1.addCommand(new LineTo(xLeftA, yBottomEdge));
		path1.addCommand(new LineTo(xLeft, yBottomEdge));
		path1.addCommand(new LineTo(xLeft, yBottomC));
		path1.addCommand(new LineTo(xLeftB, yBottomC));
		path1.addCommand(new LineTo(xLeftB, yBottomD));
		path1.addCommand(new LineTo(yTop, yBottomD));
		path1.addCommand(new LineTo(yTop, yTopC));
		path1.addCommand(new ClosePath());
		paths.add(path1);

		return paths;
	}

	@Override
	public final void computeGuides() {
		// # clamp adjustments
		double val = adjustment2;
		double maxVal = 50000;
		double minVal = 0;
		double adj2Clamped = (val > maxVal) ? (maxVal) : ((val < minVal) ? minVal : val);

		// maximum value of adj1
		maxAdjustment2 = 2 * adj2Clamped / 1;

		// # clamp adjustments
		val = adjustment1;
		maxVal = maxAdjustment2;
		minVal = 0;
		// adj1 cannot exceed twice adj2, so the full shaft width never exceeds the full head
		// width.
		adjustmentClamped1 = (val > maxVal) ? (maxVal) : ((val < minVal) ? minVal : val);

		// maximum value of adj3
		maxAdjustment3 = 50000 - adj2Clamped;

		// # clamp adjustments
		val = adjustment3;
		maxVal = maxAdjustment3;
		minVal = 0;
		// adj3 is at most 50000 minus adj2, which keeps head length plus head half-width within
		// half the shorter side.
		double adjustmentClamped3 = (val > maxVal) ? (maxVal) : ((val < minVal) ? minVal : val);

		// maximum value of adj4
		maxAdjustment4 = 100000 - adjustmentClamped3 * 2 / 1;

		// # clamp adjustments
		val = adjustment4;
		minVal = adjustmentClamped1;
		maxVal = maxAdjustment4;
		// The minimum is tested first, but it never exceeds the maximum. adj1 is at most 2*adj2,
		// and 2*adj3 is at most 100000 - 2*adj2, so adj1 is at most 100000 - 2*adj3.
		double adjustmentClamped = (val < minVal) ? (minVal) : ((val > maxVal) ? maxVal : val);

		// half width of the arrow heads
		double temp0 = Math.min(width, height) * adj2Clamped / 100_000;

		// half width of the arrow shafts
		double temp = Math.min(width, height) * adjustmentClamped1 / 200_000;

		// length of the arrow heads
		yTop = Math.min(width, height) * adjustmentClamped3 / 100_000;

		// half size of the central box
		double temp4 = width * adjustmentClamped / 200_000;

		double temp5 = height * adjustmentClamped / 200_000;

		// With the defaults on a 200-by-200 box, temp0 and yTop are 37.03, temp is 18.515, and
		// temp4 and temp5 are 48.123. The central box and text rectangle therefore run from about
		// 51.88 to 148.12, which truncate to 51 and 148.
		xRightC = width + 0 - yTop;

		xLeftB = width / 2 + 0 - temp4;

		xRightB = width / 2 + temp4 - 0;

		xLeftA = width / 2 + 0 - temp0;

		xRightA = width / 2 + temp0 - 0;

		xLeft = width / 2 + 0 - temp;

		xRightEdge = width / 2 + temp - 0;

		yBottomEdge = height + 0 - yTop;

		yBottomB = height / 2 + 0 - temp5;

		yBottomC = height / 2 + temp5 - 0;

		yTopB = height / 2 + 0 - temp0;

		yTopC = height / 2 + temp0 - 0;

		yBottomA = height / 2 + 0 - temp;

		yBottomD = height / 2 + temp - 0;
	}

}
