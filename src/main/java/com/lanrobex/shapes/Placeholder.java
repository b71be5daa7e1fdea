/*
 * Reads placeholder attributes over constructor defaults, so a missing type, orient, sz, idx or
 * hasCustomPrompt attribute leaves the default in place; the only accepted child is extLst.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Placeholder extends ElementHandler {

	public String type;

	public String orientation;

	public String size;

	public long index;

	public boolean hasCustomPrompt;

	public ExtensionListModify extensionList;

	public Placeholder() {
		this.type = "obj";
		this.orientation = "horz";
		this.size = "full";
		this.index = 0;
		this.hasCustomPrompt = false;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String tmpValue;
		if ((tmpValue = attributes.getValue("type")) != null) {
			type = new String(tmpValue);
		}
		if ((tmpValue = attributes.getValue("orient")) != null) {
			orientation = new String(tmpValue);
		}
		if ((tmpValue = attributes.getValue("sz")) != null) {
			size = new String(tmpValue);
		}
		if ((tmpValue = attributes.getValue("idx")) != null) {
			// idx must be a decimal long. A value like "abc" throws NumberFormatException before
			// hasCustomPrompt is read, so that flag keeps its default.
			index = Long.parseLong(tmpValue);
		}
		if ((tmpValue = attributes.getValue("hasCustomPrompt")) != null) {
			// Only "true" in any case, or "1", turns the flag on.
			hasCustomPrompt = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("extLst".equals(localName)) {
			this.extensionList = new ExtensionListModify();
			return this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_Placeholder' sholdn't have child element '" + localName + "'!");
		}
	}

}
