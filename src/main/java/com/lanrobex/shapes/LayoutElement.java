package com.lanrobex.shapes;

/**
 * The wrap settings a VML shape's style gives.
 */
public class LayoutElement extends ColorNode {
	public String wrapType;
	public String wrapSide;
}
