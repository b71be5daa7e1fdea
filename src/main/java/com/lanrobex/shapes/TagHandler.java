package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives the SAX events that the parse context forwards to the element on top of its stack.
 */
public interface TagHandler {

	void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException;

	void endElement(XmlParserBase context, String name) throws SAXException;
}
