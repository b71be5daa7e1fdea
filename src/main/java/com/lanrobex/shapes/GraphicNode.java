package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class GraphicNode extends ColorNode {
	public final List<Object> children = new ArrayList<>();

	public GraphicDataNode data;

	public void addItem(GraphicDataNode child) {
		children.add(child);
		data = child;
	}
}
