package com.lanrobex.shapes;

import java.math.BigInteger;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class PageNumbers extends ColorNode {
	public String chapSep;
	public BigInteger chapStyle;
	public String format;
	public BigInteger start;
}
