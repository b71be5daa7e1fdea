/*
 * Parses one table cell: a leading tcPr child goes to a cell-property sub-handler whose results
 * are passed on to the parent, and every other child goes to the inherited block handling.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handle a single cell in a table.
 */
public final class CellHandler extends BlockContainerParser
		implements
			TcPrHandler.CellPropsListener {

	protected TcPrHandler tcPrHandler;
	protected boolean skipping;

	public CellHandler(final DocxImportContext context) {
		super("tc", context);

		// Cell property sub-handler
		this.tcPrHandler = new TcPrHandler(this, context);
	}

	public void onClose(final XmlParserBase g) throws XmlParseException {
		parentRef.get().flushBuffer();
	}

	public void startElement(final String uri, final Attributes atts,
			final XmlParserBase g) throws XmlParseException {
		super.startElement(uri, atts, g);
		// Reset for each cell, so every cell may again begin with its own tcPr.
		skipping = false;
	}

	@Override
	public void startChild(final XmlParserBase g, final String localName,
			final Attributes attributes) throws SAXException {
		// skipping stays set until the next cell starts, so the tcPr check runs only until the
		// first child that is not tcPr.
		if (!skipping) {
			final String caller = resolveName(localName, g);
			if (caller.compareTo("tcPr") == 0) {
				handleStart(tcPrHandler, g, localName, attributes);
				return;
			}
			// Cell properties come first; all later children go to the base handler
			skipping = true;
		}
		super.startChild(g, localName, attributes);
	}

	@Override
	public void setProperties(final TableProperties props) {
		parentRef.get().addFootnote(props);
	}
}
