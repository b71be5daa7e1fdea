package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Holds line-break character sets for one language.
 */
public final class Kinsoku extends ElementHandler {
	public static final String aName_lang = "lang";

	public static final String aName_invalidStartChars = "invalStChars";

	public static final String aName_invalidEndChars = "invalEndChars";

	public String language;

	/**	are properties that are not showable as the leading characters of a line of text.
	 */
	public String invalidStartChars;

	/**	are properties that are not showable as the trailing characters of a line of text.
	 */
	public String invalidEndChars;


	public Kinsoku() {
		super();
	}

	/**
	 * lang is optional and stays null when absent. invalStChars and invalEndChars are required: a
	 * missing one reaches new String(null) and throws NullPointerException. An empty value is kept
	 * as an empty string.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String lang = attributes.getValue(aName_lang);
		if(lang != null) {
			this.language = new String(lang);
		}
		String invalidStartChars = attributes.getValue(aName_invalidStartChars);
		this.invalidStartChars = new String(invalidStartChars);
		String invalidEndChars = attributes.getValue(aName_invalidEndChars);
		this.invalidEndChars = new String(invalidEndChars);
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		throw new RuntimeException("Element 'CT_Kinsoku' sholdn't have child element '" + elementName + "'!");
	}
}
