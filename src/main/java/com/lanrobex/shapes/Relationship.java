/*
 * Holds one package relationship: required Target, Type and Id plus an optional TargetMode, all
 * looked up by qualified name alone rather than by namespace URI. Child elements are rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Complex type definition: CT_Relationship
public final class Relationship extends ElementHandler {
	// attributes
	public String targetMode;
	public String target;
	public String relationshipType;
	public String relationshipId;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String value;
		if ((value = attrs.getValue("TargetMode")) != null) {
			targetMode = new String(value);
		}
		// Target, Type and Id are unchecked, so a missing one makes new String throw
		// NullPointerException, with targetMode possibly already set.
		value = attrs.getValue("Target");
		target = new String(value);
		value = attrs.getValue("Type");
		relationshipType = new String(value);
		value = attrs.getValue("Id");
		relationshipId = new String(value);
	}

	@Override
	public final ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_Relationship' sholdn't have child element '" + qName + "'!");
	}
}
