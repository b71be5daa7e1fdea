package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Decides what to do with one child element of the current element.
 */
public interface ChildHandler {
	void onChild(XmlParserBase parser, String name, Attributes attributes) throws SAXException;
}
