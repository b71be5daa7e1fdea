package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An hslClr element: hue (60000ths of a degree), saturation and luminance (thousandths of a percent). Colour transform children (tint, lumMod ...) are accepted and not kept.
 */
public final class HslColor extends ElementHandler {
	public int hue;
	public int saturation;
	public int luminance;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		hue = Integer.parseInt(attributes.getValue("hue"));
		saturation = Integer.parseInt(attributes.getValue("sat"));
		luminance = Integer.parseInt(attributes.getValue("lum"));
	}

	@Override
	public ElementHandler createChild(String localName) {
		return new ElementHandler() {
		};
	}
}
