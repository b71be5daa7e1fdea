package com.lanrobex.shapes;

/**
 * A VML complex element.
 */
public class CellMargin extends ColorNode {
	public String ext;
}
