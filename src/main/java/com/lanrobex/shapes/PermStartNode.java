package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class PermStartNode extends ColorNode {
	public String id;
	public String displacedByCustomXml;
	public String edGrp;
	public String ed;
	public String colFirst;
	public String colLast;
}
