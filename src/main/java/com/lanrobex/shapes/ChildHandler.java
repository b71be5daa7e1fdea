package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Decides what to do with one child element of the current element. As a NestedXmlParser's start
 * handler it is handed each child start.
 */
public interface ChildHandler extends StartHandler {
	void onChild(XmlParserBase parser, String name, Attributes attributes) throws SAXException;

	@Override
	default void startElement(XmlParserBase parser, String name, Attributes attributes) throws SAXException {
		onChild(parser, name, attributes);
	}
}
