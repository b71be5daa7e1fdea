/*
 * Builds a band whose top and bottom edges are each two cubic Bézier waves, joined by straight
 * sides. adjust1, clamped to 0..12500, sets the wave height as a fraction of the box height.
 * adjust2, clamped to -10000..10000, shifts the top edge against the bottom edge sideways.
 * calculate fills every field that getPaths and getTextRect read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DoubleWaveShape extends ShapeGeometry {

	private double offsetA;
	private double ctrlY2, ctrlY4, ctrlY3, ctrlY1;
	private double baseY;
	private double startY, endX;
	private double ctrlX2, ctrlX4, ctrlX3, ctrlX1;
	private double waveX1, waveX2, waveX3, waveX4;
	private double waveY1, waveY2;
	private double midY;
	private double absAdjust;
	private double rightInset;
	private double shiftedCenterX;
	private double leftBound, rightBound, halfHeight, bottomBound;
	private double tailX;

	/**
	 * Both values are in 100000ths of height or width.
	 */
	private double adjust1 = 6250;
	private double adjust2 = 0;

	public DoubleWaveShape(Map<String, Double> adjustments) {
		this();
		Double val;
		if ((val = adjustments.get("adj1")) != null)
			adjust1 = val;
		if ((val = adjustments.get("adj2")) != null)
			adjust2 = val;
	}

	public DoubleWaveShape(double a1, double a2) {
		this();
		adjust1 = a1;
		adjust2 = a2;
	}

	public DoubleWaveShape() {
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) leftBound, (int) halfHeight, (int) rightBound, (int) bottomBound);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<>();
		Path2 path1 = new Path2();
		// The top edge runs left to right from startY to endX at height offsetA.
		path1.addCommand(new MoveTo(startY, offsetA));
		path1.addCommand(new CubicBezToCommand(ctrlX2, ctrlY2, ctrlY3, ctrlY4, midY, offsetA));
		path1.addCommand(new CubicBezToCommand(ctrlX3, ctrlY2, ctrlX4, ctrlY4, endX, offsetA));
		// The right side drops to the bottom edge, which is traced right to left back to waveY1
		// before closing.
		path1.addCommand(new LineTo(tailX, baseY));
		path1.addCommand(new CubicBezToCommand(waveX1, ctrlY1, waveX2, waveY2, ctrlX1, baseY));
		path1.addCommand(new CubicBezToCommand(waveX3, ctrlY1, waveX4, waveY2, waveY1, baseY));
		path1.addCommand(new ClosePath());
		paths.add(path1);
		return paths;
	}

	@Override
	public final void calculate() {
		double clampedAdjust1 = adjust1 > 12500 ? 12500 : adjust1 < 0 ? 0 : adjust1;
		double clampedAdjust2 = adjust2 > 10000 ? 10000 : adjust2 < -10000 ? -10000 : adjust2;

		// Example: height 100 with the default adjust1 gives offsetA 6.25 and ctrlOffset about
		// 20.8. Control points then sit near -14.6 and 27.1 around the top edge, and baseY is
		// 93.75.
		offsetA = height * clampedAdjust1 / 100000;
		double ctrlOffset = offsetA * 10 / 3;
		ctrlY2 = offsetA + 0 - ctrlOffset;
		ctrlY4 = offsetA + ctrlOffset - 0;
		baseY = height + 0 - offsetA;
		waveY2 = baseY + 0 - ctrlOffset;
		ctrlY1 = baseY + ctrlOffset - 0;

		double boundMultiplier = width * clampedAdjust2 / 100000;
		// stretch is twice boundMultiplier. A positive value pulls in the top edge's right end and
		// the bottom edge's left end; a negative value does the reverse.
		double stretch = width * clampedAdjust2 / 50000;
		absAdjust = Math.abs(boundMultiplier);
		double leftShift = stretch > 0 ? 0 : stretch;
		startY = 0 - leftShift;
		double rightShift = stretch > 0 ? stretch : 0;
		endX = width + 0 - rightShift;
		// leftShift + endX equals the edge length width - abs(stretch), so sixth and third divide
		// each wave edge evenly.
		double sixth = (leftShift + endX) / 6;
		ctrlX2 = startY + sixth - 0;
		double third = (leftShift + endX) / 3;
		ctrlY3 = startY + third - 0;
		midY = (startY + endX) / 2;
		ctrlX3 = midY + sixth - 0;
		ctrlX4 = (ctrlX3 + endX) / 2;
		waveY1 = 0 + rightShift - 0;
		tailX = width + leftShift - 0;
		waveX4 = waveY1 + sixth - 0;
		waveX3 = waveY1 + third - 0;
		ctrlX1 = (waveY1 + tailX) / 2;
		waveX2 = ctrlX1 + sixth - 0;
		waveX1 = (waveX2 + tailX) / 2;
		rightInset = width + 0 - absAdjust;
		shiftedCenterX = width / 2 + boundMultiplier - 0;
		// The text box spans only the x range both edges cover, and keeps twice the wave height
		// clear above and below.
		leftBound = Math.max(startY, waveY1);
		rightBound = Math.min(endX, tailX);
		halfHeight = height * clampedAdjust1 / 50000;
		bottomBound = height + 0 - halfHeight;
	}
}
