package com.lanrobex.shapes;

import java.math.BigInteger;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class LineNumberingNode extends ColorNode {
	public BigInteger countBy;
	public BigInteger start;
	public String distance;
	public String restart;
}
