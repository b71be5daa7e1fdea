package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Root handler of the font table part (w:fonts): each font child is read by one FontHandler,
 * which reports to the owner; any other child is skipped.
 */
public final class FontPartHandler extends WordElementHandler {

	private final FontHandler fontHandler;

	public FontPartHandler(ContentSink owner, ParserListener reader) {
		super("fonts");
		fontHandler = new FontHandler(owner, reader);
	}

	@Override
	public void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		if ("font".equals(resolveName(name, context))) {
			handleStart(fontHandler, context, name, attributes);
		} else {
			context.skipElement();
		}
	}
}
