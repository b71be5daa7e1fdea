/*
 * Leaf handler for diagram build settings. "bld" replaces the "allAtOnce" default, and "rev" sets
 * the reverse flag, which stays false when absent.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnimationDgmBuildProperties extends ElementHandler {
	public String build;
	{
		build = "allAtOnce";
	}

	public boolean reverse;
	{
		reverse = false;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String attributeValue;
		if (null != (attributeValue = attributes.getValue("bld"))) {
			this.build = new String(attributeValue);
		}
		if (null != (attributeValue = attributes.getValue("rev"))) {
			// "true" in any letter case or "1" sets true. Other values, such as "0" or "yes", give
			// false.
			this.reverse = Boolean.parseBoolean(attributeValue) || "1".equals(attributeValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		throw new RuntimeException("Element 'CT_AnimationDgmBuildProperties' sholdn't have child element '" + localName + "'!");
	}
}
