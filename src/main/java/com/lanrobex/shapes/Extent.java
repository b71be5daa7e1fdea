package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class Extent extends ColorNode {
	public Long cx;
	public Long cy;
}
