package com.lanrobex.shapes;

/**
 * One level of a master text style: its paragraph and its character properties.
 */
public final class ChildStyle {

	public final ShapeOptions shapeOptions;
	public final ShapeProperties textOptions;

	public ChildStyle(ShapeOptions shapeOptions, ShapeProperties textOptions) {
		this.shapeOptions = shapeOptions;
		this.textOptions = textOptions;
	}
}
