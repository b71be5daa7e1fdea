package com.lanrobex.shapes;

/**
 * One part of a DrawingML table style (a:wholeTbl, a:band1H, a:firstRow ...): the text style
 * (a:tcTxStyle) and the cell style (a:tcStyle), each null when absent.
 */
public final class TablePartStyle extends ElementHandler {
	public TableTextStyle textStyle;
	public TableCellStyle cellStyle;

	@Override
	public final ElementHandler createChild(String localName) {
		if ("tcTxStyle".equals(localName)) {
			return textStyle = new TableTextStyle();
		} else if ("tcStyle".equals(localName)) {
			return cellStyle = new TableCellStyle();
		}
		return new GenericElement();
	}
}
