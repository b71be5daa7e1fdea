/*
 * Holds the photo album settings read from one element: two flags and two style names come from
 * attributes, plus an optional extension list child. Attributes that are absent keep the
 * constructor defaults.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PhotoAlbum extends ElementHandler {

	public boolean blackAndWhite;

	public boolean showCaptions;

	public String layout;

	public String frame;

	public PresentationExtensionList extensionList;

	public PhotoAlbum() {
		this.blackAndWhite = false;
		this.showCaptions = false;
		this.layout = "fitToSlide";
		this.frame = "frameStyle1";
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String tmpValue;
		if ((tmpValue = attributes.getValue("bw")) != null) {
			// Accepts "true" in any letter case, or "1"; every other value, such as "0" or
			// "false", gives false.
			blackAndWhite = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("showCaptions")) != null) {
			showCaptions = Boolean.parseBoolean(tmpValue) || "1".equals(tmpValue);
		}
		if ((tmpValue = attributes.getValue("layout")) != null) {
			layout = new String(tmpValue);
		}
		if ((tmpValue = attributes.getValue("frame")) != null) {
			frame = new String(tmpValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Only extLst is allowed; a second one replaces the first.
		if ("extLst".equals(localName)) {
			this.extensionList = new PresentationExtensionList();
			return this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_PhotoAlbum' sholdn't have child element '" + localName + "'!");
		}
	}

}
