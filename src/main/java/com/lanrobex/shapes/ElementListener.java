package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives the start of a child element.
 */
public interface ElementListener {
	void onStart(XmlParserBase parser, String name, Attributes attributes) throws SAXException;
}
