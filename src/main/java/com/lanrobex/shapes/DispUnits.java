/*
 * Collects a display units element: custUnit is parsed as a DoubleValue, builtInUnit and
 * dispUnitsLbl get their own handlers, and extLst an extension list. Each recognised tag creates
 * and stores a handler before returning it; others throw a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DispUnits extends ElementHandler {
	/**
	 * If both custUnit and builtInUnit appear, both are kept.
	 */
	public DoubleValue custUnit;
	public BuiltInUnit builtInUnit;
	public DispUnitsLabel dispUnitsLbl;
	public ExtensionList extLst;

	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String name) {
		if ("custUnit".equals(name)) {
			this.custUnit = new DoubleValue();
			return this.custUnit;
		} else if ("builtInUnit".equals(name)) {
			this.builtInUnit = new BuiltInUnit();
			return this.builtInUnit;
		} else if ("dispUnitsLbl".equals(name)) {
			this.dispUnitsLbl = new DispUnitsLabel();
			return this.dispUnitsLbl;
		} else if ("extLst".equals(name)) {
			this.extLst = new ExtensionList();
			return this.extLst;
		} else {
			throw new RuntimeException("Element 'CT_DispUnits' sholdn't have child element '" + name + "'!");
		}
	}
}
