package com.lanrobex.shapes;

/**
 * A colour (EG_ColorChoice: CT_Color, CT_SolidColorFillProperties): a solid fill, a pattern
 * fill's foreground or background, a bullet colour, a colour scheme slot or an animation colour.
 */
public final class ColorChoiceElement extends ElementHandler {

	public ScrgbColor scrgbColor;

	public SrgbColor srgbColor;

	public HslColor hslColor;

	public SysColor sysColor;

	public SchemeColor schemeColor;

	public PrstColor prstColor;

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
