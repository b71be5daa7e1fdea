package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A WordprocessingML element that holds other elements in document order.
 */
public class BlockGroup extends ColorNode {
	private final List<ColorNode> children = new ArrayList<ColorNode>();

	public void addChild(ColorNode child) {
		children.add(child);
	}

	public final Iterator<ColorNode> childIterator() {
		return children.iterator();
	}
}
