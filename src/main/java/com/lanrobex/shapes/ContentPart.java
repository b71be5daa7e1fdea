package com.lanrobex.shapes;

/**
 * A part of other content (contentPart), by relationship id.
 */
public class ContentPart extends ColorNode {
	public String id;
}
