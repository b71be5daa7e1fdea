package com.lanrobex.shapes;

import java.math.BigInteger;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class Indent extends ColorNode {
	public String start;
	public BigInteger startChars;
	public String end;
	public BigInteger endChars;
	public String left;
	public BigInteger leftChars;
	public String right;
	public BigInteger rightChars;
	public String hanging;
	public BigInteger hangingChars;
	public String firstLine;
	public BigInteger firstLineChars;
}
