package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Takes the start tags that a part handler hands on while it reads its children.
 */
interface StartElementHandler {

	void startElement(XmlParserBase inPullParser, String inName, Attributes inParameters) throws SAXException;
}
