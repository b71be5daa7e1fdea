/*
 * Holds a table grid's column entries: addChild keeps every child in a private list and also
 * appends each GridColProps child to items, so items keeps arrival order and repeats.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableGridNode extends ColorNode {

	public List<GridColProps> items;

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	public TableGridNode() {
		this.items = new ArrayList<>();
	}

	public final void addChild(ColorNode child) {

		children.add(child);

		if (GridColProps.class.isInstance(child)) {
			this.items.add((GridColProps) child);
		}
	}
}
