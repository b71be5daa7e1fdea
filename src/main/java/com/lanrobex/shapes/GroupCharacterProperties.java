/*
 * Gathers a group character's properties from math-namespace children: chr for the character, pos
 * for its position, vertJc for vertical justification and ctrlPr for control properties.
 * createChild tests the names in order, stores a new handler in the matching field and returns it.
 * No attributes are read.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GroupCharacterProperties extends ElementHandler {
	
	public CharElement character;
	public PositionElement position;
	public PositionElement verticalJustification;
	public ControlPr controlProperties;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@SuppressWarnings("deprecation")
	@Override
	public final ElementHandler createChild(String uri, String name) {
		if (("chr").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return character = new CharElement();
		}
		if (("pos").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			// pos and vertJc both use PositionElement but fill different fields, so only the
			// element name decides which one is set.
			return position = new PositionElement();
		}
		if (("vertJc").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return verticalJustification = new PositionElement();
		}
		if (("ctrlPr").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return controlProperties = new ControlPr();
		}
		// Unknown children throw, and a repeated name keeps only the last handler.
		throw new RuntimeException("Element 'CT_GroupChrPr' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
