/*
 * Reads how an animation iterates: type defaults to "el" and backwards to false unless the
 * attributes say otherwise. The interval comes from a tmAbs child (time) or a tmPct child
 * (percentage), each stored in its own field.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TLIterateData extends ElementHandler {

	public String type;

	public boolean backwards;

	public TLIterateIntervalTime absoluteTime;

	public TLIterateIntervalPercentage percentTime;

	public TLIterateData() {
		this.type = "el";
		this.backwards = false;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String tmpValue;
		if ((tmpValue = attributes.getValue("type")) != null) {
			type = new String(tmpValue);
		}
		if ((tmpValue = attributes.getValue("backwards")) != null) {
			backwards = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Both interval children are kept if both appear, and a repeat of either replaces the
		// earlier handler.
		if ("tmAbs".equals(localName)) {
			this.absoluteTime = new TLIterateIntervalTime();
			return this.absoluteTime;
		} else if ("tmPct".equals(localName)) {
			this.percentTime = new TLIterateIntervalPercentage();
			return this.percentTime;
		} else {
			throw new RuntimeException("Element 'CT_TLIterateData' sholdn't have child element '" + localName + "'!");
		}
	}

}
