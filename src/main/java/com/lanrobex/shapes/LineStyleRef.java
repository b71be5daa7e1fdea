package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A reference into the theme's style matrix (lnRef, fillRef, effectRef, fontRef): the index of
 * the style, and the colour that stands in for the style's placeholder colour.
 */
public final class LineStyleRef extends ElementHandler {

	/**
	 * The idx attribute; 0 when it is absent or not a number ("major", "minor" of a font
	 * reference).
	 */
	public long index;

	public ScrgbColor scrgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor sysColor;
	public SchemeColor schemeColor;
	public PrstColor prstColor;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String idx = attributes.getValue("idx");
		if (idx != null) {
			try {
				index = Long.parseLong(idx);
			} catch (NumberFormatException e) {
				index = 0;
			}
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("scrgbClr".equals(localName)) {
			return scrgbColor = new ScrgbColor();
		} else if ("srgbClr".equals(localName)) {
			return srgbColor = new SrgbColor();
		} else if ("hslClr".equals(localName)) {
			return hslColor = new HslColor();
		} else if ("sysClr".equals(localName)) {
			return sysColor = new SysColor();
		} else if ("schemeClr".equals(localName)) {
			return schemeColor = new SchemeColor();
		} else if ("prstClr".equals(localName)) {
			return prstColor = new PrstColor();
		}
		return super.createChild(localName);
	}
}
