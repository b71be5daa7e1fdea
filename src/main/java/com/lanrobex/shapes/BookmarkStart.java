package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class BookmarkStart extends ColorNode {
	public String id;
	public String displacedByCustomXml;
	public String colFirst;
	public String colLast;
}
