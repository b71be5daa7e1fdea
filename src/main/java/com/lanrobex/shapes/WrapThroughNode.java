package com.lanrobex.shapes;

/**
 * A wrapThrough element: the left and right distances from the text (EMU), the wrapText side and
 * the wrap polygon (the last one read).
 */
public class WrapThroughNode extends ColorNode {
	public Long distL;
	public Long distR;
	public String wrapText;
	public WrapPolygonNode polygon;

	public final void setPolygon(WrapPolygonNode polygon) {
		this.polygon = polygon;
	}
}
