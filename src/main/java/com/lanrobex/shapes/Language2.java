package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class Language2 extends Element {
	public Language2 color;
	public Language2 themeColor;
	public Language2 themeShade;
	public Language2 themeTint;
	public Language2 val;
}
