package com.lanrobex.shapes;

import java.math.BigInteger;

/**
 * One border edge, as read from a w10 border element (borderleft, bordertop, ...) or a border with theme colour parts. Fields are raw attribute strings; width is a number.
 */
public class BorderEdge extends ColorNode {
	public String shadow;
	public String type;
	public BigInteger width;
	public String style;
	public String themeColor;
	public String themeTint;
	public String themeShade;
	public String color;
}
