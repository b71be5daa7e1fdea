package com.lanrobex.shapes;

import java.math.BigInteger;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class LastStyleItem extends ColorNode {
	public BigInteger id;
}
