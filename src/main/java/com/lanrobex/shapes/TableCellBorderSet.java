package com.lanrobex.shapes;

/**
 * The borders of a table style's cells (a:tcBdr): each edge a line or a theme line reference.
 */
public final class TableCellBorderSet extends ElementHandler {
	public ThemeableLineStyle left, right, top, bottom, insideHorizontal, insideVertical, topLeftToBottomRight,
			topRightToBottomLeft;

	@Override
	public final ElementHandler createChild(String localName) {
		if ("left".equals(localName)) {
			return left = new ThemeableLineStyle();
		} else if ("right".equals(localName)) {
			return right = new ThemeableLineStyle();
		} else if ("top".equals(localName)) {
			return top = new ThemeableLineStyle();
		} else if ("bottom".equals(localName)) {
			return bottom = new ThemeableLineStyle();
		} else if ("insideH".equals(localName)) {
			return insideHorizontal = new ThemeableLineStyle();
		} else if ("insideV".equals(localName)) {
			return insideVertical = new ThemeableLineStyle();
		} else if ("tl2br".equals(localName)) {
			return topLeftToBottomRight = new ThemeableLineStyle();
		} else if ("tr2bl".equals(localName)) {
			return topRightToBottomLeft = new ThemeableLineStyle();
		}
		return new GenericElement();
	}
}
