package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parses a width element (tcW, wBefore, wAfter, tblCellSpacing, the margins top, left ...): its w
 * and type attributes, kept as strings. The value is reported when the start tag is read, under
 * the element name given.
 */
public final class WidthParser extends WordElementHandler {

	public interface WidthParserListener {
		void accept(WidthMeasure width);
	}

	private final WidthParserListener listener;
	private final WidthMeasure width;

	public WidthParser(WidthParserListener listener, String name) {
		super(name);
		this.listener = listener;
		width = new WidthMeasure();
		width.setName(name);
	}

	@Override
	public void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		String prefix = context.findNamespaceById(-1).prefix;
		String value;
		if ((value = attributes.getValue(prefix + "w")) != null) {
			width.value = value;
		}
		if ((value = attributes.getValue(prefix + "type")) != null) {
			width.type = value;
		}
		listener.accept(width);
	}
}
