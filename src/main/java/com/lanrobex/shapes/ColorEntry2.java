package com.lanrobex.shapes;

/**
 * One VML formula (f element): its equation string.
 */
public class ColorEntry2 extends ColorNode {
	public String equation;
}
