package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class PermEnd extends ColorNode {
	public String id;
	public String displacedByCustomXml;
}
