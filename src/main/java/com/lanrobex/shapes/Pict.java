/*
 * Groups the children of a picture element. addChild appends each child to a private list that
 * childIterator returns in arrival order, then files IdProperties and ControlNode children into
 * single-value fields and VmlShapeType children into the hyperlinks list, which the constructor
 * creates empty.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Pict extends ColorNode {
	public Pict() {
		super();
		this.hyperlinks = new ArrayList<VmlShapeType>();
	}

	/**
	 * The iterator is backed by the live list, so its remove changes children but not the typed
	 * fields.
	 */
	public final Iterator<ColorNode> childIterator()
	{
		return this.children.iterator();
	}

	/**
	 * IdProperties and ControlNode keep only the last one added, while VmlShapeType children accumulate
	 * in arrival order.
	 */
	public final void addChild(ColorNode child)
	{
		this.children.add(child);

		if (IdProperties.class.isInstance(child))
		{
			this.paragraphProperties = (IdProperties)child;
			return;
		}
		if (ControlNode.class.isInstance(child))
		{
			this.bookmarkRef = (ControlNode)child;
			return;
		}
		if (VmlShapeType.class.isInstance(child))
		{
			this.hyperlinks.add((VmlShapeType)child);
			return;
		}
	}

	public IdProperties paragraphProperties;
	public ControlNode bookmarkRef;
	public List<VmlShapeType> hyperlinks;

	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();
}
