package com.lanrobex.shapes;

import java.math.BigInteger;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class FramePr extends ColorNode {
	public String dropCap;
	public BigInteger lines;
	public String w;
	public String h;
	public String vSpace;
	public String hSpace;
	public String wrap;
	public String hAnchor;
	public String vAnchor;
	public String x;
	public String xAlign;
	public String y;
	public String yAlign;
	public String hRule;
	public String anchorLock;
}
