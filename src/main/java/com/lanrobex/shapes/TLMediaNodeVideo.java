/*
 * Reads a video media node: the fullScrn attribute sets fullScreen only for "true" in any case, or
 * "1". A single cMediaNode child is stored in mediaNode, with a repeat replacing the earlier one,
 * and any other child throws.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TLMediaNodeVideo extends ElementHandler {

	public boolean fullScreen;

	public CommonMediaNode mediaNode;

	public TLMediaNodeVideo() {
		this.fullScreen = false;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String tmpValue;
		if ((tmpValue = attributes.getValue("fullScrn")) != null) {
			fullScreen = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("cMediaNode".equals(localName)) {
			this.mediaNode = new CommonMediaNode();
			return this.mediaNode;
		} else {
			throw new RuntimeException("Element 'CT_TLMediaNodeVideo' sholdn't have child element '" + localName
					+ "'!");
		}
	}

}
