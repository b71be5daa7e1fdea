package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class CNvPr extends ColorNode {
	public String id;
	public String descr;
	public String hidden;
	public String title;
}
