package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class TablePropertyExceptionsChange extends ColorNode {
	public String author;
	public String date;
	public String id;

	public final List<ColorNode> children = new ArrayList<ColorNode>();

	public final void addChild(ColorNode child) {
		children.add(child);
	}
}
