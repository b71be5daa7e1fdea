package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ValueElement2 extends
		NamedElementHandler {

	public ValueElement2(String localName) {
		super(localName);
	}

	@Override
	public void readAttributes(String uri, Attributes attributes,
			XmlParserBase parser) throws ParseException3 {

		super.readAttributes(uri, attributes, parser);

		// Only a single "val" attribute is accepted
		if (attributes.getLength() == 0) {
			// With no attributes handleValue gets null, so every subclass must accept a null
			// value.
			handleValue((String)null);
		} else if (localName(attributes.getQName(0), parser).compareTo("val") == 0) {
			handleValue(attributes.getValue(0));
		} else {
			throw new ParseException3();
		}
	}

	/**
	 * Final and empty, so no subclass can handle child elements.
	 */
	@Override
	public final void startChild(XmlParserBase parser, String uri, Attributes attributes)
			throws SAXException {
	}

	protected void handleValue(String value) throws ParseException3 {}
}
