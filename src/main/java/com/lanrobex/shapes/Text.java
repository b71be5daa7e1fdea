package com.lanrobex.shapes;

/**
 * The text of a run (t, delText, instrText or delInstrText, told apart by the node's name), kept
 * as read, or null when empty.
 */
public class Text extends ColorNode {
	public String text;
}
