package com.lanrobex.shapes;

/**
 * The width scale of characters in percent (w).
 */
public class CharacterScale extends ColorNode {
	public String value;
}
