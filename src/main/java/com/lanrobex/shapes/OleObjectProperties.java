package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class OleObjectProperties extends ColorNode {
	public OleObjectProperties description;
	public OleObjectProperties drawAspect;
	public OleObjectProperties id;
	public OleObjectProperties identifier;
	public OleObjectProperties objectId;
	public OleObjectProperties progId;
	public OleObjectProperties shapeId;
	public OleObjectProperties updateMode;
}
