package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads a DrawingML font element (latin, sym, ...): its typeface and panose attributes go to the
 * context at the start tag.
 */
public final class TypefaceHandler extends WordElementHandler {

	private final FontContext context;

	public TypefaceHandler(FontContext context) {
		super(-1000, "latin");
		this.context = context;
	}

	@Override
	public void onStart(String name, Attributes attributes, XmlParserBase parser) throws XmlParseException {
		super.onStart(name, attributes, parser);
		context.setHyperlink(attributes.getValue("typeface"), attributes.getValue("panose"));
	}
}
