/*
 * Collects each Relationship child, in document order, into one list. It has no attributes, and
 * any child not named exactly Relationship throws.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Complex type definition: CT_Relationships
public final class Relationships extends ElementHandler {
	// elements
	public List<Relationship> relationships = new ArrayList<Relationship>();

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String qName) {
		// The capital R matters because equals is case-sensitive, so "relationship" is rejected.
		if ("Relationship".equals(qName)) {
			Relationship ret = new Relationship();
			relationships.add(ret);
			return ret;
		}
		throw new RuntimeException("Element 'CT_Relationships' sholdn't have child element '" + qName + "'!");
	}
}
