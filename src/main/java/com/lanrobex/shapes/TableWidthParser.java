/*
 * Reads one width-like element's w and type attributes into a TableWidth named by the caller, so
 * tblW, tblCellSpacing and tblInd share this parser.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class TableWidthParser extends WordElementHandler {
	public interface TableWidthListener {

		void onWidth(TableWidth width);
	}

	private TableWidthListener listener;
	private TableWidth width;

	public TableWidthParser(final TableWidthListener listener, String name) {
		super("tblWidth");
		this.listener = listener;
		this.width = new TableWidth();
		this.width.setName(name);
	}

	// reads the w and type attributes and reports the width right away
	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase reader) throws XmlParseException {
		super.onStart(uri, attributes, reader);
		// Absent w or type leaves TableWidth's starting values, and the listener is called even
		// when both are missing.
		final String preffix = reader.findNamespaceById(-1).prefix;
		String v = attributes.getValue(preffix + "w");
		if (v != null) width.value = v;
		v = attributes.getValue(preffix + "type");
		if (v != null) width.type = v;
		listener.onWidth(this.width);
	}
}
