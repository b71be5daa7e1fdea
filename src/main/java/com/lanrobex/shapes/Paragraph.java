package com.lanrobex.shapes;

/**
 * A paragraph of a DrawingML text body (a:p). Nothing reads its runs, so it takes in its content
 * without keeping it.
 */
public final class Paragraph extends ElementHandler {
	@Override
	public final ElementHandler createChild(String localName) {
		return new Paragraph();
	}
}
