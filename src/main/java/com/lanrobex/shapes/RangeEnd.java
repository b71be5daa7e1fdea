package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class RangeEnd extends ColorNode {
	public String displacedByCustomXml;
	public String id;
}
