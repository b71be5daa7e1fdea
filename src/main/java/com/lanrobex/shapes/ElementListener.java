package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives the start of a child element.
 */
public interface ElementListener extends StartHandler {
	void onStart(XmlParserBase parser, String name, Attributes attributes) throws SAXException;

	/** As a NestedXmlParser's start handler it is handed each child start. */
	@Override
	default void startElement(XmlParserBase parser, String name, Attributes attributes) throws SAXException {
		onStart(parser, name, attributes);
	}
}
