package com.lanrobex.shapes;

/**
 * The kinds of property runs a story keeps: spans, paragraphs and sections in their trees, and the
 * cell, row and table parts of a table cell.
 */
public enum PropertyType {
	spanProperties, paragraphProperties, sectionProperties, cellProperties, tableRowProperties,
	tableProperties
}
