package com.lanrobex.shapes;

import org.xml.sax.SAXException;

/**
 * The end-tag handler a nested parser currently uses.
 */
public interface EndHandler {
	void endElement(XmlParserBase parser, String name) throws SAXException;
}
