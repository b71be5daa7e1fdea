package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The start-tag handler a nested parser currently uses for its children.
 */
public interface StartHandler {
	void startElement(XmlParserBase parser, String name, Attributes attributes) throws SAXException;
}
