package com.lanrobex.shapes;

/**
 * A chart placed on a sheet. shapeType 5 marks a chart that a view draws; anchor is where it
 * sits.
 */
public class ChartShape extends Shape {

	public static final int CHART = 5;

	public final int shapeType;
	public final ChartContext anchor;

	public ChartShape(DocumentContext2 parent, CompositeKey id, String name, int shapeType, ChartContext anchor) {
		super(parent, id, name);
		this.shapeType = shapeType;
		this.anchor = anchor;
	}
}
