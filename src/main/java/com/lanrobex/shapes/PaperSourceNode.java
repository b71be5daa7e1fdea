package com.lanrobex.shapes;

import java.math.BigInteger;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class PaperSourceNode extends ColorNode {
	public BigInteger first;
	public BigInteger other;
}
