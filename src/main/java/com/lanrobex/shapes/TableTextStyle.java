package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The text style of a table part (a:tcTxStyle): bold and italic ("on", "off", "def"), a font or
 * a theme font reference, and a colour (EG_ColorChoice, as in ColorChoiceElement).
 */
public final class TableTextStyle extends ElementHandler {
	public String bold;
	public String italic;
	public GenericElement font;
	public GenericElement fontReference;

	public ScrgbColor scrgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor sysColor;
	public SchemeColor schemeColor;
	public PrstColor prstColor;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		bold = attributes.getValue("b");
		italic = attributes.getValue("i");
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("font".equals(localName)) {
			return font = new GenericElement();
		} else if ("fontRef".equals(localName)) {
			return fontReference = new GenericElement();
		} else if ("scrgbClr".equals(localName)) {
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
		return new GenericElement();
	}
}
