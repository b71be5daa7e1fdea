package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Handles a tcBorders element: one CellBordersMark named after it reaches the listener at the start tag; the edges inside are skipped.
 */
public final class BordersParser extends WordElementHandler {

	public interface BordersParserListener {
		void accept(CellBordersMark value);
	}

	private final BordersParserListener listener;
	private final CellBordersMark data;

	public BordersParser(BordersParserListener listener) {
		super("tcBorders");
		this.listener = listener;
		data = new CellBordersMark();
		data.setName("tcBorders");
	}

	@Override
	public void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		listener.accept(data);
	}
}
