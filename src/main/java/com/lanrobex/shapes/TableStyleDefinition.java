package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A DrawingML table style (a:tblStyle in the table styles part): its id and name, the table
 * background and the style of each table part. ShapeOptionsBuilder turns it into the properties
 * the renderers read (ids 2401-2417). Parts that are absent stay null.
 */
public final class TableStyleDefinition extends ElementHandler {
	/** The style id, a braced GUID. */
	public String id;
	public String name;
	/** a:tblBg: the fill or fill reference of the whole table (its borders stay null). */
	public TableCellStyle background;

	public TablePartStyle wholeTable, firstRowBand, secondRowBand, firstColumnBand, secondColumnBand, lastColumn,
			firstColumn, lastRow, southEastCell, southWestCell, firstRow, northEastCell, northWestCell;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("styleId");
		name = attributes.getValue("styleName");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("tblBg".equals(localName)) {
			return background = new TableCellStyle();
		} else if ("wholeTbl".equals(localName)) {
			return wholeTable = new TablePartStyle();
		} else if ("band1H".equals(localName)) {
			return firstRowBand = new TablePartStyle();
		} else if ("band2H".equals(localName)) {
			return secondRowBand = new TablePartStyle();
		} else if ("band1V".equals(localName)) {
			return firstColumnBand = new TablePartStyle();
		} else if ("band2V".equals(localName)) {
			return secondColumnBand = new TablePartStyle();
		} else if ("lastCol".equals(localName)) {
			return lastColumn = new TablePartStyle();
		} else if ("firstCol".equals(localName)) {
			return firstColumn = new TablePartStyle();
		} else if ("lastRow".equals(localName)) {
			return lastRow = new TablePartStyle();
		} else if ("seCell".equals(localName)) {
			return southEastCell = new TablePartStyle();
		} else if ("swCell".equals(localName)) {
			return southWestCell = new TablePartStyle();
		} else if ("firstRow".equals(localName)) {
			return firstRow = new TablePartStyle();
		} else if ("neCell".equals(localName)) {
			return northEastCell = new TablePartStyle();
		} else if ("nwCell".equals(localName)) {
			return northWestCell = new TablePartStyle();
		}
		return new GenericElement();
	}
}
