/*
 * Holds a table grid's column entries along with a change node. addChild records each child in a
 * private list and then routes it to items or lastItem, testing GridColProps first, so a child
 * matching both classes goes only to items.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * items collects every GridColProps in arrival order, while lastItem keeps only the most recent
 * TableGridChangeNode.
 */
@NotThreadSafe
public class TableGridWithChange extends ColorNode {

	public List<GridColProps> items;

	public TableGridChangeNode lastItem;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	public TableGridWithChange() {
		this.items = new ArrayList<>();
	}

	public final void addChild(ColorNode child) {

		children.add(child);

		if (GridColProps.class.isInstance(child)) {
			this.items.add((GridColProps) child);
		} else if (TableGridChangeNode.class.isInstance(child)) {
			this.lastItem = (TableGridChangeNode) child;
		}
	}

}
