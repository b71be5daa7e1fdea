package com.lanrobex.shapes;

/**
 * The kinds of property runs that a text with properties holds.
 */
public enum PropertyType2 {
	SpanProperties, ParagraphProperties, TableProperties, TableRowProperties, TableCellProperties
}
