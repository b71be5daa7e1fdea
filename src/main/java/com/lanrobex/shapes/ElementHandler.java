package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One element of a parsed XML part, a node of the parsed model like any ColorNode. The SAX handler
 * asks the open element for a handler for each child element (createChild), lets it read its
 * attributes, and pushes it while the child is open. Subclasses keep the children they know in
 * fields.
 */
public abstract class ElementHandler extends ColorNode {

	/**
	 * Elements without attributes of interest keep this empty default.
	 */
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * The SAX handlers call this form. It hands the local name on to createChild(String), which
	 * subclasses override unless they need the namespace.
	 */
	public ElementHandler createChild(String uri, String localName) {
		return createChild(localName);
	}

	/**
	 * An element with no known children rejects every child.
	 */
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element '" + getClass().getSimpleName() + "' sholdn't have child element '"
				+ localName + "'!");
	}

	/**
	 * True when a child element's namespace uri is the expected one.
	 */
	protected final boolean namespaceMatches(String expected, String uri) {
		return expected.equals(uri);
	}
}
