package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One stop of a gradient (gs): its position in 1/1000 of a percent and its colour.
 */
public final class GradientStop extends ElementHandler {

	public int position;

	public ScrgbColor scrgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor sysColor;
	public SchemeColor schemeColor;
	public PrstColor prstColor;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// pos is required; a missing or non-numeric value throws NumberFormatException.
		position = Integer.parseInt(attributes.getValue("pos"));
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
