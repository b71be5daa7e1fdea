package com.lanrobex.shapes;

import java.math.BigInteger;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class DocGridNode extends ColorNode {
	public BigInteger charSpace;
	public BigInteger linePitch;
	public String type;
}
