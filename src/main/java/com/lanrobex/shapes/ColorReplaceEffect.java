/*
 * Records which color children a color-replace effect carries by creating the matching handler in
 * one of six fields. It has no attributes, and an unknown child name throws RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ColorReplaceEffect extends ElementHandler
{
	public ScrgbColor scrgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor sysColor;
	public SchemeColor schemeColor;
	public PrstColor prstColor;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		// Each branch sets only its own field, so different color children can all be kept. A
		// repeated name replaces the earlier handler, and fields for colors never seen stay null.
		if ("scrgbClr".equals(localName)) {
			return this.scrgbColor = new ScrgbColor();
		}
		if ("srgbClr".equals(localName)) {
			return this.srgbColor = new SrgbColor();
		}
		if ("hslClr".equals(localName)) {
			return this.hslColor = new HslColor();
		}
		if ("sysClr".equals(localName)) {
			return this.sysColor = new SysColor();
		}
		if ("schemeClr".equals(localName)) {
			return this.schemeColor = new SchemeColor();
		}
		if ("prstClr".equals(localName)) {
			return this.prstColor = new PrstColor();
		}
		throw new RuntimeException("Element 'CT_ColorReplaceEffect' sholdn't have child element '" + localName + "'!");
	}
}
