package com.lanrobex.shapes;

/**
 * One VML formula (f element): its equation string.
 */
public class VmlFormula extends ColorNode {
	public String equation;
}
