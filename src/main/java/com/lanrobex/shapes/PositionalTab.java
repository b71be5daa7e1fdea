package com.lanrobex.shapes;

/**
 * A positional tab (ptab): its alignment, what it is measured from, and its leader.
 */
public class PositionalTab extends ColorNode {
	public String alignment;
	public String relativeTo;
	public String leader;
}
