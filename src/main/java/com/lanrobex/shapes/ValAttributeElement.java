package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ValAttributeElement extends
		NamedElementHandler {

	public ValAttributeElement(String localName) {
		super(localName);
	}

	@Override
	public void onStart(String uri, Attributes attributes,
			XmlParserBase parser) throws XmlParseException {

		super.onStart(uri, attributes, parser);

		// Only a single "val" attribute is accepted
		if (attributes.getLength() == 0) {
			// With no attributes handleValue gets null, so every subclass must accept a null
			// value.
			handleValue((String)null);
		} else if (stripPrefix(attributes.getQName(0), parser.findNamespaceById(-1)).compareTo("val") == 0) {
			handleValue(attributes.getValue(0));
		} else {
			throw new XmlParseException();
		}
	}

	/**
	 * Final: a value element has no children, and any it has are skipped.
	 */
	@Override
	public final void startElement(XmlParserBase parser, String uri, Attributes attributes)
			throws SAXException {
		parser.skipElement();
	}

	protected void handleValue(String value) throws XmlParseException {}
}
