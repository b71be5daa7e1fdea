package com.lanrobex.shapes;

/**
 * A VML ink element.
 */
public class VmlInk extends ColorNode {
	public String annotation;
	public String index;
}
