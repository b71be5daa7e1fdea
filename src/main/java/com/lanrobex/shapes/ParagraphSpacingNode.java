package com.lanrobex.shapes;

import java.math.BigInteger;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class ParagraphSpacingNode extends ColorNode {
	public String before;
	public BigInteger beforeLines;
	public String beforeAutospacing;
	public String after;
	public BigInteger afterLines;
	public String afterAutospacing;
	public String line;
	public String lineRule;
}
