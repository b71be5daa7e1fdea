/*
 * Leaf handler for a chart animation target. The series and category indexes are optional and
 * default to -1 when absent, while the build step attribute is required.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnimationChartElement extends ElementHandler {
	public int seriesIndex;
	{
		// -1 stays when "seriesIdx" is absent, which differs from an explicit index of 0.
		seriesIndex = -1;
	}

	public int categoryIndex;
	{
		categoryIndex = -1;
	}

	public String buildStep;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String attributeValue;
		if (null != (attributeValue = attributes.getValue("seriesIdx"))) {
			this.seriesIndex = Integer.parseInt(attributeValue);
		}
		if (null != (attributeValue = attributes.getValue("categoryIdx"))) {
			this.categoryIndex = Integer.parseInt(attributeValue);
		}
		// Unlike the indexes, "bldStep" has no null check, so a missing attribute makes the String
		// constructor throw NullPointerException.
		attributeValue = attributes.getValue("bldStep");
		this.buildStep = new String(attributeValue);
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		throw new RuntimeException("Element 'CT_AnimationChartElement' sholdn't have child element '" + localName + "'!");
	}
}
