package com.lanrobex.shapes;

/**
 * The properties of a table row read from its trPr, with names for the row property ids.
 */
public final class RowProps extends TableBorderProperties {
	public static final int HIDDEN = TableBorderProperties.startId;
	public static final int HEADER = TableBorderProperties.endId;
	public static final int INSERTED = 1106;
	public static final int CELL_SPACING = TableBorderProperties.widthId;
	public static final int ALIGNMENT = TableBorderProperties.styleId;
	public static final int DELETED = TableBorderProperties.colorId;
}
