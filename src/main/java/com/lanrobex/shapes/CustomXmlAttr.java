package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class CustomXmlAttr extends ColorNode {
	public String uri;
	public String val;
}
