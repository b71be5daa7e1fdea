package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class RangeStart extends ColorNode {
	public String author;
	public String colFirst;
	public String colLast;
	public String date;
	public String displacedByCustomXml;
	public String id;
}
