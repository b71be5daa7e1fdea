package com.lanrobex.shapes;

/**
 * A property element with a whole-number val (outlineLvl, gridBefore, divId ...).
 */
public class NumberElement extends ColorNode {
	public String value;
}
