package com.lanrobex.shapes;

/**
 * The spacing added between characters, in twips (spacing).
 */
public class CharacterSpacing extends ColorNode {
	public String value;
}
