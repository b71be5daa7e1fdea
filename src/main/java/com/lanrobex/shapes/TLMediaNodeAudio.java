/*
 * Reads an audio media node: isNarration is false unless the attribute is "true" in any case, or
 * "1". A single cMediaNode child is stored in mediaNode and is replaced if it appears again.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TLMediaNodeAudio extends ElementHandler {

	public boolean isNarration;

	public CommonMediaNode mediaNode;

	public TLMediaNodeAudio() {
		this.isNarration = false;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String tmpValue;
		if ((tmpValue = attributes.getValue("isNarration")) != null) {
			isNarration = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("cMediaNode".equals(localName)) {
			this.mediaNode = new CommonMediaNode();
			return this.mediaNode;
		} else {
			throw new RuntimeException("Element 'CT_TLMediaNodeAudio' sholdn't have child element '" + localName
					+ "'!");
		}
	}

}
