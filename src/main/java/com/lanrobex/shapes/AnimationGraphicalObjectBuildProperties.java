/*
 * Choice handler for build properties that reads no attributes of its own. "bldDgm" creates
 * diagram build settings and "bldChart" creates chart build settings; each is stored in its field
 * and returned to parse that child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnimationGraphicalObjectBuildProperties extends ElementHandler {
	public AnimationDgmBuildProperties dgmBuildProperties;

	public AnimationChartBuildProperties chartBuildProperties;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		if ("bldDgm".equals(localName)) {
			dgmBuildProperties = new AnimationDgmBuildProperties();
			return dgmBuildProperties;
		} else if ("bldChart".equals(localName)) {
			chartBuildProperties = new AnimationChartBuildProperties();
			return chartBuildProperties;
		} else {
			// Any other local name aborts parsing with an unchecked exception naming the element.
			throw new RuntimeException("Element 'CT_AnimationGraphicalObjectBuildProperties' sholdn't have child element '" + localName
					+ "'!");
		}
	}
}
