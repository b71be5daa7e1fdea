package com.lanrobex.shapes;

/**
 * The run properties of a paragraph mark, with a change of them when tracked.
 */
public class ParagraphMarkRunProperties extends ChangeMarker {
	public BlockGroup properties;
}
