/*
 * Leaf handler naming one diagram element and its build step. Each attribute is optional and falls
 * back to a fixed default string, and child elements are rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnimationDgmElement extends ElementHandler {
	public String elementId;
	{
		// This default is kept when the "id" attribute is absent; any present value replaces it
		// without a format check.
		elementId = "{00000000-0000-0000-0000-000000000000}";
	}

	public String buildStep;
	{
		buildStep = "sp";
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String attributeValue;
		if (null != (attributeValue = attributes.getValue("id"))) {
			this.elementId = new String(attributeValue);
		}
		if (null != (attributeValue = attributes.getValue("bldStep"))) {
			this.buildStep = new String(attributeValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		throw new RuntimeException("Element 'CT_AnimationDgmElement' sholdn't have child element '" + localName + "'!");
	}
}
