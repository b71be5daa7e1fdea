package com.lanrobex.shapes;

import java.math.BigInteger;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class PageSizeNode extends ColorNode {
	public String width;
	public String height;
	public String orientation;
	public BigInteger code;
}
