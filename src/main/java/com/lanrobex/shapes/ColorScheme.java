/*
 * Parses a named colour scheme. The required "name" attribute is copied into schemeName, and the
 * chain of comparisons in createChild maps twelve colour slot names to matching fields, with an
 * extension list as the only other child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for a colour scheme element. Each known child gets a fresh ColorChoiceElement in its own field,
 * and the handler returned is the one that parses it.
 */
public final class ColorScheme extends ElementHandler {
	public String schemeName;

	/**
	 * Each slot holds the object created by the last matching child, and slots with no child stay
	 * null.
	 */
	public ColorChoiceElement dark1, light1, dark2, light2, accent1, accent2, accent3, accent4, accent5, accent6, hyperlink, followedHyperlink;

	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// A missing "name" reaches new String(null) and throws NullPointerException.
		String attributeValue = attributes.getValue("name");
		this.schemeName = new String(attributeValue);
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		// The method sees only the local name, so a prefix on a child does not affect matching. A
		// repeated "dk1" replaces the earlier dark1 object.
		if ("dk1".equals(localName)) {
			dark1 = new ColorChoiceElement();
			return dark1;
		} else if ("lt1".equals(localName)) {
			light1 = new ColorChoiceElement();
			return light1;
		} else if ("dk2".equals(localName)) {
			dark2 = new ColorChoiceElement();
			return dark2;
		} else if ("lt2".equals(localName)) {
			light2 = new ColorChoiceElement();
			return light2;
		} else if ("accent1".equals(localName)) {
			accent1 = new ColorChoiceElement();
			return accent1;
		} else if ("accent2".equals(localName)) {
			accent2 = new ColorChoiceElement();
			return accent2;
		} else if ("accent3".equals(localName)) {
			accent3 = new ColorChoiceElement();
			return accent3;
		} else if ("accent4".equals(localName)) {
			accent4 = new ColorChoiceElement();
			return accent4;
		} else if ("accent5".equals(localName)) {
			accent5 = new ColorChoiceElement();
			return accent5;
		} else if ("accent6".equals(localName)) {
			accent6 = new ColorChoiceElement();
			return accent6;
		} else if ("hlink".equals(localName)) {
			hyperlink = new ColorChoiceElement();
			return hyperlink;
		} else if ("folHlink".equals(localName)) {
			followedHyperlink = new ColorChoiceElement();
			return followedHyperlink;
		} else if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			// Any unlisted name, including an unknown slot such as "accent7", throws a
			// RuntimeException naming the element.
			throw new RuntimeException("Element 'CT_ColorScheme' sholdn't have child element '" + localName + "'!");
		}
	}
}
