package com.lanrobex.shapes;

/**
 * A VML clippath element.
 */
public class VmlClipPath extends ColorNode {
	public String path;
}
