package com.lanrobex.shapes;

/**
 * An animated text effect (effect).
 */
public class TextEffect extends ColorNode {
	public String value;
}
