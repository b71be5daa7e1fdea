package com.lanrobex.shapes;

/**
 * The start of a range that may be edited by some users (permStart).
 */
public class PermissionStart extends ColorNode {
	public String id;
	public String editor;
	public String group;
}
