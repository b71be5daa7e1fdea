/*
 * Reads shading attributes from a childless element. The required val becomes pattern, while the
 * colors, theme names and fills are optional strings. The tint and shade attributes are kept as
 * byte arrays built from their text. Any child element throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Shading extends ElementHandler {

	public String pattern;
	public String color;
	public String themeColor;
	public byte[] themeTint;
	public byte[] themeShade;
	public String fill;
	public String themeFill;
	public byte[] themeFillTint;
	public byte[] themeFillShade;

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String typeVal;
		// val is read as required: when it is missing, new String(null) throws
		// NullPointerException before any optional attribute is read.
		typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		this.pattern = new String(typeVal);
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color")) != null) {
			this.color = new String(typeVal);
		}
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor")) != null) {
			this.themeColor = new String(typeVal);
		}
		// getBytes encodes the attribute text with the platform default charset, so a
		// two-character value yields a two-byte array of character codes.
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint")) != null) {
			// TODO: need check the hex to byte
			this.themeTint = new String(typeVal).getBytes();
		}
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade")) != null) {
			// TODO: need check the hex to byte
			this.themeShade = new String(typeVal).getBytes();
		}
		// fill and color are separate attributes, and each stays null unless it is present.
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fill")) != null) {
			this.fill = new String(typeVal);
		}
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeFill")) != null) {
			this.themeFill = new String(typeVal);
		}
		// The same text-to-bytes conversion applies to the fill tint and the fill shade.
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeFillTint")) != null) {
			// TODO: need check the hex to byte
			this.themeFillTint = new String(typeVal).getBytes();
		}
		if ((typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeFillShade")) != null) {
			// TODO: need check the hex to byte
			this.themeFillShade = new String(typeVal).getBytes();
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_Shd' sholdn't have child element '" + localName + "'!");
	}

}
