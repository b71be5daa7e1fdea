/*
 * Reads a panel size sz and an autoAdjust flag that defaults to true; no children are allowed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NormalViewPortion extends ElementHandler {
	/**
	 * NormalViewProperties also uses this class for restoredTop, so the tag names only the first
	 * of its uses.
	 */
	public static final String tag = "restoredLeft";

	public static final String aName_size = "sz";

	public static final String aName_autoAdjust = "autoAdjust";

	public int size;

	public boolean autoAdjust;


	public NormalViewPortion() {
		super();
		this.autoAdjust = true;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String size = attributes.getValue(aName_size);
		// sz is required; a missing or non-numeric value throws NumberFormatException before
		// autoAdjust is read.
		this.size = Integer.parseInt(size);
		String autoAdjust = attributes.getValue(aName_autoAdjust);
		if(autoAdjust != null) {
			this.autoAdjust = Boolean.parseBoolean(autoAdjust) || "1".equals(autoAdjust);
		}
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		throw new RuntimeException("Element 'CT_NormalViewPortion' sholdn't have child element '" + elementName + "'!");
	}
}
