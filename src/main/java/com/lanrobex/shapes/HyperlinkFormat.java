package com.lanrobex.shapes;

/**
 * A VML ink element.
 */
public class HyperlinkFormat extends ColorNode {
	public String annotation;
	public String index;
}
