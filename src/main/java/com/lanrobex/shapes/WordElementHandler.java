package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base of the WordprocessingML and DrawingML element handlers. A handler made with a tag name
 * alone lives in namespace id -1 (w:). Children are skipped unless a subclass overrides
 * startElement.
 */
public abstract class WordElementHandler extends NamedElementHandler {

	public WordElementHandler(String localName) {
		super(-1, localName);
	}

	public WordElementHandler(int namespaceId, String localName) {
		super(namespaceId, localName);
	}

	@Override
	public void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		onBegin(context);
	}

	/**
	 * Called at the end of onStart, before any child is parsed.
	 */
	protected void onBegin(XmlParserBase context) throws XmlParseException {
	}

	@Override
	public void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		context.skipElement();
	}
}
