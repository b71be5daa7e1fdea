package com.lanrobex.shapes;

/**
 * The theme style references of a shape (p:style): line, fill, effect and font references.
 */
public final class ShapeStyle extends ElementHandler {

	public LineStyleRef lineReference;

	public LineStyleRef fillReference;

	public LineStyleRef effectReference;

	public LineStyleRef fontReference;

	@Override
	public final ElementHandler createChild(String localName) {
		if ("lnRef".equals(localName)) {
			return lineReference = new LineStyleRef();
		} else if ("fillRef".equals(localName)) {
			return fillReference = new LineStyleRef();
		} else if ("effectRef".equals(localName)) {
			return effectReference = new LineStyleRef();
		} else if ("fontRef".equals(localName)) {
			return fontReference = new LineStyleRef();
		}
		return super.createChild(localName);
	}
}
