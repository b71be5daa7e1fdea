package com.lanrobex.shapes;

/**
 * The cell style of a table part (a:tcStyle), also the table background (a:tblBg): the cell
 * borders (a:tcBdr), and a fill (a:fill) or a theme fill reference (a:fillRef).
 */
public final class TableCellStyle extends ElementHandler {
	public TableCellBorderSet borders;
	public ShapeFillProps fill;
	public LineStyleRef fillReference;

	@Override
	public final ElementHandler createChild(String localName) {
		if ("tcBdr".equals(localName)) {
			return borders = new TableCellBorderSet();
		} else if ("fill".equals(localName)) {
			return fill = new ShapeFillProps();
		} else if ("fillRef".equals(localName)) {
			return fillReference = new LineStyleRef();
		}
		return new GenericElement();
	}
}
