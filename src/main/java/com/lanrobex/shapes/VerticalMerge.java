package com.lanrobex.shapes;

/**
 * A cell merged with the one above; val restart begins a merged run (vMerge).
 */
public class VerticalMerge extends ColorNode {
	public String value;
}
