package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class OleObjectProperties extends ColorNode {
	public String description;
	public String drawAspect;
	public String id;
	public String identifier;
	public String objectId;
	public String progId;
	public String shapeId;
	public String updateMode;
}
