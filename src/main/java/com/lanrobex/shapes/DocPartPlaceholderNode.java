package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DocPartPlaceholderNode extends ColorNode {
	public DocPartPlaceholderNode() {
		super();
	}

	/**
	 * The last StringValueNode added becomes value. Any other child is recorded only in children.
	 */
	public final void addChild(ColorNode child)
	{
		this.children.add(child);

		if (StringValueNode.class.isInstance(child))
		{
			this.value = (StringValueNode)child;
			return;
		}
	}

	public StringValueNode value;

	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();
}
