/*
 * Draws a rectangular frame as one path that holds the outer rectangle and an inner rectangle
 * inset by offset on every side. updateGuides clamps the adjust value and sets offset, right and
 * bottom, which getBounds and getPaths read.
 */
package com.lanrobex.shapes;

import static java.lang.Math.min;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PictureFrameGeometry extends ShapeGeometry2 {

	private double offset;
	private double right, bottom;
	/**
	 * Border width in 100000ths of the shorter side. updateGuides clamps it to 0..50000, so the
	 * border is at most half that side.
	 */
	private double adjust = 12_500;

	public PictureFrameGeometry(double adjust) {
		this();
		this.adjust = adjust;
	}

	public PictureFrameGeometry() {
	}

	public PictureFrameGeometry(Map<String, Double> adjust) {
		this();
		Double newAdjust = adjust.get("adj1");
		if (newAdjust != null) {
			this.adjust = newAdjust;
		}
	}

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) offset, (int) offset, (int) right, (int) bottom);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath path = new ShapePath();

		// outer
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new ClosePath());

		// inner
		path.addCommand(new MoveTo(offset, offset));
		path.addCommand(new LineTo(offset, bottom));
		path.addCommand(new LineTo(right, bottom));
		path.addCommand(new LineTo(right, offset));
		path.addCommand(new ClosePath());

		paths.add(path);
		return paths;
	}

	@Override
	public final void updateGuides() {
		double tempAdjust = adjust;
		if (tempAdjust < 0) {
			tempAdjust = 0;
		} else if (tempAdjust > 50000) {
			tempAdjust = 50000;
		}

		// Example: width 200 and height 100 at the default 12500 give offset 12.5, right 187.5 and
		// bottom 87.5. At 50000, bottom equals offset, so the inner rectangle has no height.
		offset = min(width, height) * tempAdjust / 100000;

		right = 0 + width - offset;
		bottom = 0 + height - offset;
	}
}
