package com.lanrobex.shapes;

/**
 * A change of the properties of a paragraph mark run (rPrChange inside a paragraph mark).
 */
public class RunRevisionProperties extends ChangeMarker {
	public BlockGroup properties;
}
