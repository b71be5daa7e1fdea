/*
 * Reads ten optional boolean lock flags from attributes, each false unless set, and accepts only
 * an extension list as child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ConnectorLocking extends ElementHandler {
	/**
	 * All flags start false and change only when their attribute is present, so an omitted
	 * attribute means false.
	 */
	public boolean noGroup = false, noSelect = false, noRotate = false, noChangeAspect = false, noMove = false, noResize = false, noEditPoints = false,
			noAdjustHandles = false, noChangeArrowheads = false, noChangeShapeType = false;

	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// Each flag is checked on its own, so any subset of the attributes may appear, in any
		// order.
		String attributeValue;
		// A value counts as true when it equals "true" ignoring case or is exactly "1". Values
		// such as "0", "false", "yes" or "true " with a trailing space give false.
		if (null != (attributeValue = attributes.getValue("noGrp"))) {
			this.noGroup = Boolean.parseBoolean(attributeValue) || "1".equals(attributeValue);
		}
		if (null != (attributeValue = attributes.getValue("noSelect"))) {
			this.noSelect = Boolean.parseBoolean(attributeValue) || "1".equals(attributeValue);
		}
		// The attribute "noRot" sets the noRotate field, just as "noGrp" sets noGroup, so
		// attribute and field names do not always match.
		if (null != (attributeValue = attributes.getValue("noRot"))) {
			this.noRotate = Boolean.parseBoolean(attributeValue) || "1".equals(attributeValue);
		}
		if (null != (attributeValue = attributes.getValue("noChangeAspect"))) {
			this.noChangeAspect = Boolean.parseBoolean(attributeValue) || "1".equals(attributeValue);
		}
		if (null != (attributeValue = attributes.getValue("noMove"))) {
			this.noMove = Boolean.parseBoolean(attributeValue) || "1".equals(attributeValue);
		}
		if (null != (attributeValue = attributes.getValue("noResize"))) {
			this.noResize = Boolean.parseBoolean(attributeValue) || "1".equals(attributeValue);
		}
		if (null != (attributeValue = attributes.getValue("noEditPoints"))) {
			this.noEditPoints = Boolean.parseBoolean(attributeValue) || "1".equals(attributeValue);
		}
		if (null != (attributeValue = attributes.getValue("noAdjustHandles"))) {
			this.noAdjustHandles = Boolean.parseBoolean(attributeValue) || "1".equals(attributeValue);
		}
		if (null != (attributeValue = attributes.getValue("noChangeArrowheads"))) {
			this.noChangeArrowheads = Boolean.parseBoolean(attributeValue) || "1".equals(attributeValue);
		}
		if (null != (attributeValue = attributes.getValue("noChangeShapeType"))) {
			this.noChangeShapeType = Boolean.parseBoolean(attributeValue) || "1".equals(attributeValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		// A repeated "extLst" replaces the previous list object.
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			// Any other child aborts parsing with an unchecked exception naming the element.
			throw new RuntimeException("Element 'CT_ConnectorLocking' sholdn't have child element '" + localName + "'!");
		}
	}
}
