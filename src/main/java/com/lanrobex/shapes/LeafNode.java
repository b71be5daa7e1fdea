/*
 * A shape node that reports itself as text, never as a group, and has no child list. Copying
 * duplicates its content through content.copy() and carries over the two offsets.
 */
package com.lanrobex.shapes;

import java.util.List;

public final class LeafNode extends ShapeBase {

	public LeafNode(ShapeProperties5 cont) {
		super(cont);
	}

	@Override
	public boolean isText() {
		return true;
	}

	@Override
	public boolean isGroup() {
		return false;
	}

	@Override
	public List<ShapeBase> getChildren() {
		// This returns null rather than an empty list, so callers must check isGroup() or null
		// before iterating.
		return null;
	}

	@Override
	public ShapeBase copy() throws CloneNotSupportedException {
		LeafNode copy = new LeafNode(content.copy());
		copy.offsetX = offsetX;
		copy.offsetY = offsetY;
		return copy;
	}

	@Override
	public void show() {
		visible = true;
	}

	@Override
	public void hide() {
		visible = false;
	}

}
