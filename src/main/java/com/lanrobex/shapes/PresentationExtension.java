/*
 * Holds one ext element: its optional uri attribute, plus every child of any name as a
 * GenericElement in document order.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresentationExtension extends ElementHandler {
	public static final String tag = "ext";

	public static final String aName_uri = "uri";

	public String uri;

	public List<GenericElement> children;

	public PresentationExtension() {
		super();
		children = new ArrayList<GenericElement>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String uri = attributes.getValue(aName_uri);
		if (uri != null) {
			this.uri = new String(uri);
		}
	}

	/** Accepts any child element. */
	@Override
	public final ElementHandler createChild(String elementName) {
		// There is no name check here, so unlike the other handlers this one never throws for an
		// unknown child.
		GenericElement child = new GenericElement();
		children.add(child);
		return child;
	}
}
