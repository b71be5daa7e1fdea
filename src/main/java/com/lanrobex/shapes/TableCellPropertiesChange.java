package com.lanrobex.shapes;

/**
 * A change of table cell properties (tcPrChange): who changed them, when, and the properties before.
 */
public class TableCellPropertiesChange extends ChangeMarker {
	public BlockGroup properties;
}
