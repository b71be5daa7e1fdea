/*
 * Leaf handler for chart build settings. Two optional attributes override the defaults of
 * "allAtOnce" and true, and any child element causes a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnimationChartBuildProperties extends ElementHandler {
	public String build;
	{
		build = "allAtOnce";
	}

	public boolean animateBackground;
	{
		animateBackground = true;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String attributeValue;
		if (null != (attributeValue = attributes.getValue("bld"))) {
			this.build = new String(attributeValue);
		}
		if (null != (attributeValue = attributes.getValue("animBg"))) {
			// "true" in any letter case or exactly "1" yields true. Any other present value, such
			// as "0", yields false and replaces the true default.
			this.animateBackground = Boolean.parseBoolean(attributeValue) || "1".equals(attributeValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		throw new RuntimeException("Element 'CT_AnimationChartBuildProperties' sholdn't have child element '" + localName + "'!");
	}
}
