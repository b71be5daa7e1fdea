package com.lanrobex.shapes;

/**
 * A cell merged with the one beside it; val restart begins a merged run (hMerge).
 */
public class HorizontalMerge extends ColorNode {
	public String value;
}
