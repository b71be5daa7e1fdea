/*
 * Models a group character as two math-namespace children: groupChrPr, handled by
 * GroupCharacterProperties, and e, the base expression. Each child handler is created, kept in its
 * field and returned so parsing continues inside it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * Type of group character functions.
 */
public final class GroupCharacterType extends ElementHandler {
	
	public GroupCharacterProperties properties;
	public OMathArg base;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@SuppressWarnings("deprecation")
	@Override
	public final ElementHandler createChild(String uri, String name) {
		if (("groupChrPr").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return properties = new GroupCharacterProperties();
		}
		if (("e").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return base = new OMathArg();
		}
		// Any other child name throws RuntimeException.
		throw new RuntimeException("Element 'CT_GroupChr' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
