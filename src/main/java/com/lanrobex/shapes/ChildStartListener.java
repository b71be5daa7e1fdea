package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives each child element that starts inside the current element.
 */
public interface ChildStartListener extends StartHandler {
	void accept(XmlParserBase parser, String name, Attributes attributes) throws SAXException;

	/** As a NestedXmlParser's start handler it is handed each child start. */
	@Override
	default void startElement(XmlParserBase parser, String name, Attributes attributes) throws SAXException {
		accept(parser, name, attributes);
	}
}
