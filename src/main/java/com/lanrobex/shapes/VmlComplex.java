package com.lanrobex.shapes;

/**
 * A VML complex element.
 */
public class VmlComplex extends ColorNode {
	public String ext;
}
