package com.lanrobex.shapes;

/**
 * The end of a range that may be edited by some users (permEnd).
 */
public class PermissionEnd extends ColorNode {
	public String id;
}
