package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the parsed document model nodes (WordprocessingML, VML and DrawingML elements). It
 * holds the name of the element the node was read from and, unless a subclass files them itself,
 * the node's children in the order they were read.
 */
public class ColorNode {

	public String name;

	private final List<ColorNode> nodes = new ArrayList<ColorNode>();

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addChild(ColorNode child) {
		nodes.add(child);
	}

	public Iterator<ColorNode> childIterator() {
		return nodes.iterator();
	}

	/** Set by a shape's parser when the shape sits inside a group or object. */
	private boolean hasParentShape;

	public void setHasParentShape(boolean hasParentShape) {
		this.hasParentShape = hasParentShape;
	}

	public boolean hasRelationship() {
		return hasParentShape;
	}
}
