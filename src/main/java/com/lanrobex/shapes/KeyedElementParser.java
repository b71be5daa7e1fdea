/*
 * Dispatches each child start tag by its local name to a handler from handlersByName and skips
 * children that have no handler. The local name is stripped of the prefix of the namespace
 * returned by the parser's newRootNamespace. While handlersByName is null, nothing is dispatched
 * or skipped.
 */
package com.lanrobex.shapes;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class KeyedElementParser extends NamedElementHandler {
	protected HashMap<String,OoxmlTagHandler> handlersByName;

	public KeyedElementParser(String name) {
		super(name);
	}

	@Override
	public void startElement(XmlParserBase parser, String qName,
			Attributes atts) throws SAXException {
		if (handlersByName != null) {
			ElementInfo namespace = parser.newRootNamespace();
			String localName = OoxmlTagHandler.stripPrefix(qName, namespace);
			OoxmlTagHandler handler = (OoxmlTagHandler) handlersByName.get(localName);
			if (handler == null) {
				parser.skipElement();
				return;
			}
			handleStart(handler, parser, qName, atts);
		}
	}
}
