package com.lanrobex.shapes;

/**
 * One character run of a text style atom: how many characters it covers, its type and its options.
 */
public final class BlipEntry {
	public int count;
	public short type;
	public ShapeOptions options;
}
