package com.lanrobex.shapes;

/**
 * Looks up the RGB value of a colour given by name, such as "red" or "aliceBlue".
 */
public final class ColorNames {

	private ColorNames() {
	}

	/**
	 * @return the 0xRRGGBB value of the named colour, or 0 (black) for an unknown name
	 */
	public static int lookupIndex(String name) {
		NamedColor color = DrawingAttributeParser.parseNamedColor(name);
		return color != null ? color.getColor() : 0;
	}
}
