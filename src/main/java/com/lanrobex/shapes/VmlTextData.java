package com.lanrobex.shapes;

/**
 * A VML textdata element.
 */
public class VmlTextData extends ColorNode {
	public String id;
}
