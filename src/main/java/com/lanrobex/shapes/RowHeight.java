package com.lanrobex.shapes;

/**
 * The height of a table row (trHeight): the value in twips and the rule (auto, exact, atLeast).
 */
public class RowHeight extends ColorNode {
	public String value;
	public String rule;
}
