/*
 * Choice handler with no attributes. A "dgm" child fills dgmElement and a "chart" child fills
 * chartElement, and each returned handler then parses that child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnimationElementChoice extends ElementHandler {
	public AnimationDgmElement dgmElement;

	public AnimationChartElement chartElement;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		// Both fields are set if both children appear, and a repeated child replaces the earlier
		// object.
		if ("dgm".equals(localName)) {
			dgmElement = new AnimationDgmElement();
			return dgmElement;
		} else if ("chart".equals(localName)) {
			chartElement = new AnimationChartElement();
			return chartElement;
		} else {
			throw new RuntimeException("Element 'CT_AnimationElementChoice' sholdn't have child element '" + localName + "'!");
		}
	}
}
