package com.lanrobex.shapes;

/**
 * A run decoration such as emphasis marks (em).
 */
public class RunDecoration extends ColorNode {
	public String value;
}
