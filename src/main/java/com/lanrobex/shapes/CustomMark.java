package com.lanrobex.shapes;

import java.math.BigInteger;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class CustomMark extends ColorNode {
	public String customMarkFollows;
	public BigInteger id;
}
