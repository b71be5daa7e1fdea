/*
 * Routes each child start tag in two steps. The tag's prefix selects a namespace through the
 * parser, and that namespace's id picks a map in handlersByNamespace. The local name then picks a
 * handler from that map. Subclasses fill the maps in their constructors. A tag whose prefix,
 * namespace id or local name has no entry is skipped.
 */
package com.lanrobex.shapes;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NamespacedElementParser extends NamedElementHandler {
	protected HashMap<Integer,HashMap<String,OoxmlTagHandler>> handlersByNamespace;

	public NamespacedElementParser(String name) {
		super(name);
		handlersByNamespace = new HashMap<Integer,HashMap<String,OoxmlTagHandler>>();
	}

	@Override
	public final void startElement(XmlParserBase parser, String qName,
			Attributes atts) throws SAXException {
		HashMap<String, OoxmlTagHandler> handlers = null;
		ElementInfo findNamespaceByPrefix = parser.findNamespaceByPrefix(qName);
		String localName = null;
		if (findNamespaceByPrefix != null) {
			localName = OoxmlTagHandler.stripPrefix(qName, findNamespaceByPrefix);
			handlers = handlersByNamespace.get(findNamespaceByPrefix.id);
		}
		if (handlers != null) {
			OoxmlTagHandler handler = handlers.get(localName);
			if (handler != null) {
				handleStart(handler, parser, qName, atts);
				return;
			}
		}
		parser.skipElement();
	}
}
