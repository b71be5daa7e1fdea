package com.lanrobex.shapes;

import java.util.Map;

/**
 * A band that runs down the right side, curving, and ends in a head pointing left at the bottom
 * left: the curved down arrow turned a quarter and mirrored.
 */
public class CurvedLeftArrowGeometry extends CurvedDownArrowGeometry {
	public CurvedLeftArrowGeometry() {
	}

	public CurvedLeftArrowGeometry(Map<String, Double> adjusts) {
		super(adjusts);
	}

	@Override
	protected double boxWidth() {
		return height;
	}

	@Override
	protected double boxHeight() {
		return width;
	}

	@Override
	protected double mapX(double x, double y) {
		return width - y;
	}

	@Override
	protected double mapY(double x, double y) {
		return x;
	}
}
