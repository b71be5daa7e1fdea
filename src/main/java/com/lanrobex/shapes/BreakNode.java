package com.lanrobex.shapes;

/**
 * A break in a run (br): its type (page, column or text wrapping) and where text restarts after
 * a text wrapping break (clear).
 */
public class BreakNode extends ColorNode {
	public String type;
	public String clear;
}
