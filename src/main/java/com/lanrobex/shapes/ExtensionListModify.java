/*
 * Reads an extLst that carries a mod flag and collects each ext child into extensions in document
 * order; other children throw a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ExtensionListModify extends ElementHandler {
	public static final String tag = "extLst";

	public static final String aName_modifiable = "mod";

	public boolean modifiable;

	/**	Extension*/
	public List<PresentationExtension> extensions;


	public ExtensionListModify() {
		super();
		this.modifiable = false;
		this.extensions = new ArrayList<PresentationExtension>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String modifiable = attributes.getValue(aName_modifiable);
		if(modifiable != null) {
			// mod is false by default; "true" in any case or "1" sets it, and other values such as
			// "0" leave it false.
			this.modifiable = Boolean.parseBoolean(modifiable) || "1".equals(modifiable);
		}
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		// PresentationExtension.tag is "ext".
		if(PresentationExtension.tag.equals(elementName)) {
			PresentationExtension child = new PresentationExtension();
			this.extensions.add(child);
			return child;
		}

		throw new RuntimeException("Element 'CT_ExtensionListModify' sholdn't have child element '" + elementName + "'!");
	}
}
