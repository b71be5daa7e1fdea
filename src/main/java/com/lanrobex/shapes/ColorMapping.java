/*
 * Reads twelve required attributes that assign background, text, accent and hyperlink slots as
 * strings. The only child element accepted is an extension list.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ColorMapping extends ElementHandler {
	/**
	 * Each field holds the raw attribute text; no allowed values are checked here.
	 */
	public String background1, text1, background2, text2, accent1, accent2, accent3, accent4, accent5, accent6, hyperlink, followedHyperlink;

	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// Attributes are read in a fixed sequence without null checks, so the first missing one
		// throws NullPointerException and the fields from it onward keep their earlier values. For
		// example, a missing "accent3" leaves accent3 through followedHyperlink unset while the
		// first six are filled.
		String attributeValue = attributes.getValue("bg1");
		this.background1 = new String(attributeValue);
		attributeValue = attributes.getValue("tx1");
		this.text1 = new String(attributeValue);
		attributeValue = attributes.getValue("bg2");
		this.background2 = new String(attributeValue);
		attributeValue = attributes.getValue("tx2");
		this.text2 = new String(attributeValue);
		attributeValue = attributes.getValue("accent1");
		this.accent1 = new String(attributeValue);
		attributeValue = attributes.getValue("accent2");
		this.accent2 = new String(attributeValue);
		attributeValue = attributes.getValue("accent3");
		this.accent3 = new String(attributeValue);
		attributeValue = attributes.getValue("accent4");
		this.accent4 = new String(attributeValue);
		attributeValue = attributes.getValue("accent5");
		this.accent5 = new String(attributeValue);
		attributeValue = attributes.getValue("accent6");
		this.accent6 = new String(attributeValue);
		attributeValue = attributes.getValue("hlink");
		this.hyperlink = new String(attributeValue);
		attributeValue = attributes.getValue("folHlink");
		this.followedHyperlink = new String(attributeValue);
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_ColorMapping' sholdn't have child element '" + localName + "'!");
		}
	}
}
