package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * The document body: block content, framed by startBody and endBody on the writer.
 */
public final class BodyElement extends BlockContainerParser {

	public BodyElement(DocumentWriter2 writer) {
		super("body", writer);
	}

	@Override
	public final void startElement(String name, Attributes attributes, XmlParserBase context) throws ParseException3 {
		super.startElement(name, attributes, context);
		parentRef.get().startBody();
	}

	@Override
	protected final void endElement(XmlParserBase context) throws ParseException3 {
		super.endElement(context);
		parentRef.get().endBody();
	}
}
