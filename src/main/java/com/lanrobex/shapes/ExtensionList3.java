package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Extension list without the mod flag. Only ext children are accepted, collected in order;
 * anything else throws a RuntimeException.
 */
public final class ExtensionList3 extends ElementHandler {
	public static final String tag = "extLst";

	/**	Extension*/
	public List<Extension2> extensions;


	public ExtensionList3() {
		super();
		this.extensions = new ArrayList<Extension2>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		if(Extension2.tag.equals(elementName)) {
			Extension2 child = new Extension2();
			this.extensions.add(child);
			return child;
		}

		throw new RuntimeException("Element 'CT_ExtensionList' sholdn't have child element '" + elementName + "'!");
	}
}
