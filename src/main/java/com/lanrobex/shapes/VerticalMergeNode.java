package com.lanrobex.shapes;

/**
 * Value of a vMerge element: its val attribute, kept as a string (null when absent).
 */
public class VerticalMergeNode extends ColorNode {
	public String val;
}
