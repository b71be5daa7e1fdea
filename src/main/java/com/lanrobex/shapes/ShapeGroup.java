/*
 * Group shape holding an ordered, mutable list of child shapes, which getChildren returns directly
 * rather than as a copy. copy duplicates the properties and each text or group child. show and
 * hide set the group's visible flag and recurse into every child.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public final class ShapeGroup extends ShapeBase {
	private List<ShapeBase> children;

	public ShapeGroup(ShapeProperties5 content) {
		super(content);
		children = new ArrayList<ShapeBase>();
	}

	public final void addChild(ShapeBase child)

	{
		this.children.add(child);
	}

	public final List<ShapeBase> getChildren() {
		return this.children;
	}

	public final boolean isText() {
		return false;
	}

	public final boolean isGroup() {
		return true;
	}

	public final ShapeBase copy()

	throws CloneNotSupportedException

	{
		ShapeGroup group = new ShapeGroup(this.content.copy());
		// The placed position is carried over, but the visible and modified flags are not, so the
		// copy starts clean.
		group.offsetX = this.offsetX;
		group.offsetY = this.offsetY;
		int i = 0;
		while (true) {
			if (i == this.children.size())
				return group;
			final ShapeBase child = children.get(i);
			// Only text children (copied as LeafNode) and group children are added. A child that
			// is neither is left out of the copy.
			if (child.isText())
				group.addChild(((LeafNode) child).copy());
			else if (child.isGroup())
				group.addChild(((ShapeGroup) child).copy());

			i++;
		}

	}

	public final void show() {
		this.visible = true;
		if ((this.children == null) || (this.children.isEmpty()))
			return;
		for (ShapeBase shape : this.children) {
			shape.show();
		}
	}

	public final void hide() {
		this.visible = false;
		if ((this.children == null) || (this.children.isEmpty()))
			return;
		for (ShapeBase shape : this.children) {
			shape.hide();
		}
	}
}
