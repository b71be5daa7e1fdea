/*
 * Holds the four optional child settings of a form check box, each in a single field that a
 * repeated child of the same name overwrites.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FFCheckBox extends ElementHandler {

	public HpsMeasure size;

	public OnOff sizeAuto;

	/**
	 * Filled from the child named default; default is a reserved word in Java, so it cannot be the
	 * field name.
	 */
	public OnOff defaultState;

	public OnOff checked;

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		// Each branch returns the handler it just stored, so the caller fills the object this
		// checkbox keeps.
		if ("size".equals(localName)) {
			this.size = new HpsMeasure();
			return this.size;
		} else if ("sizeAuto".equals(localName)) {
			this.sizeAuto = new OnOff();
			return this.sizeAuto;
		} else if ("default".equals(localName)) {
			this.defaultState = new OnOff();
			return this.defaultState;
		} else if ("checked".equals(localName)) {
			this.checked = new OnOff();
			return this.checked;
		}
		throw new RuntimeException("Element 'CT_FFCheckBox' sholdn't have child element '"
				+ localName + "'!");
	}
}
