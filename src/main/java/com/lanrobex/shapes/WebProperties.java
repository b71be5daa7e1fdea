/*
 * Reads web-publishing options from attributes: six boolean flags and three string settings. An
 * optional extension list is the only accepted child. Defaults are set in the constructor and are
 * overwritten only by attributes that are present.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WebProperties extends ElementHandler {
	public boolean showAnimation;
	public boolean resizeGraphics;
	public boolean allowPng;
	public boolean relyOnVml;
	public boolean organizeInFolders;
	public boolean useLongFilenames;
	public String imgSz;
	public String encoding;
	public String clr;
	public PresentationExtensionList extLst;

	/**
	 * Sets every default except encoding, which stays null unless the attribute is present.
	 */
	public WebProperties() {
		this.showAnimation = false;
		this.resizeGraphics = true;
		this.allowPng = false;
		this.relyOnVml = false;
		this.organizeInFolders = true;
		this.useLongFilenames = true;
		this.imgSz = "800x600";
		this.clr = "whiteTextOnBlack";
	}

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
		// Each flag becomes true for "true" in any letter case or for "1". Any other present
		// value, including "0", sets it false, so resizeGraphics="0" overrides its true default.
		String value = null;
		if ((value = attributes.getValue("showAnimation")) != null) {
			this.showAnimation = (Boolean.parseBoolean(value) || "1"
					.equals(value));
		}
		if ((value = attributes.getValue("resizeGraphics")) != null) {
			this.resizeGraphics = (Boolean.parseBoolean(value) || "1"
					.equals(value));
		}
		if ((value = attributes.getValue("allowPng")) != null) {
			this.allowPng = (Boolean.parseBoolean(value) || "1".equals(value));
		}
		if ((value = attributes.getValue("relyOnVml")) != null) {
			this.relyOnVml = (Boolean.parseBoolean(value) || "1".equals(value));
		}
		if ((value = attributes.getValue("organizeInFolders")) != null) {
			this.organizeInFolders = (Boolean.parseBoolean(value) || "1"
					.equals(value));
		}
		if ((value = attributes.getValue("useLongFilenames")) != null) {
			this.useLongFilenames = (Boolean.parseBoolean(value) || "1"
					.equals(value));
		}
		// imgSz and clr are copied as raw strings, with no check against a set of allowed values.
		if ((value = attributes.getValue("imgSz")) != null) {
			this.imgSz = new String(value);
		}
		if ((value = attributes.getValue("encoding")) != null) {
			this.encoding = new String(value);
		}
		if ((value = attributes.getValue("clr")) != null) {
			this.clr = new String(value);
		}
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("extLst".equals(localName)) {
			return this.extLst = new PresentationExtensionList();
		}
		throw new RuntimeException(
				"Element 'CT_WebProperties' sholdn't have child element '"
						+ localName + "'!");
	}
}
