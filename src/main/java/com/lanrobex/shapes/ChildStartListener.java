package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives each child element that starts inside the current element.
 */
public interface ChildStartListener {
	void accept(XmlParserBase parser, String name, Attributes attributes) throws SAXException;
}
