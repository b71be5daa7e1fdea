package com.lanrobex.shapes;

/**
 * A VML control element: the name and shape id it refers to.
 */
public class ControlNode extends ColorNode {
	public String name;
	public String shapeId;
	public String id;
}
