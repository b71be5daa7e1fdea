package com.lanrobex.shapes;

/**
 * One paragraph run of a text style atom (how many characters it covers and its properties), or
 * one shape block of a drawing (its container).
 */
public class ShapeEntry {
	public int count;
	public ShapeProperties properties;
	public OfficeArtContainer container;
}
