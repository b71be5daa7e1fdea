/*
 * Collects ext children into extensions in document order. It reads no attributes, and other
 * children throw a RuntimeException whose message names CT_ExtensionList.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresentationExtensionList extends ElementHandler {
	/**
	 * Same "extLst" value as ExtensionListModify.tag; this variant has no mod flag, and the parent
	 * chooses which one handles the element.
	 */
	public static final String tag = "extLst";

	/**	Extension*/
	public List<PresentationExtension> extensions;


	public PresentationExtensionList() {
		super();
		this.extensions = new ArrayList<PresentationExtension>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		if(PresentationExtension.tag.equals(elementName)) {
			PresentationExtension child = new PresentationExtension();
			this.extensions.add(child);
			return child;
		}

		throw new RuntimeException("Element 'CT_ExtensionList' sholdn't have child element '" + elementName + "'!");
	}
}
