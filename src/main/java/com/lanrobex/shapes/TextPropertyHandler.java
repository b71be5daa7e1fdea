package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles an element whose value is its text, such as a core property. The text is gathered
 * across character callbacks and handed to onText once, when the element closes; child elements
 * are skipped.
 */
public abstract class TextPropertyHandler extends NamedElementHandler {

	private final StringBuilder text = new StringBuilder();

	public TextPropertyHandler(int namespaceId, String name) {
		super(namespaceId, name);
	}

	@Override
	public void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		text.setLength(0);
	}

	@Override
	public void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		context.skipElement();
	}

	@Override
	public void onCharacters(char[] ch, int start, int length) throws XmlParseException {
		text.append(ch, start, length);
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		onText(text.toString());
	}

	protected abstract void onText(String text);
}
