package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ContentWrapper extends Element {
	public ContentWrapper() {
		super();
	}

	/**
	 * The last FieldInstruction added becomes value. Any other child is recorded only in children.
	 */
	public final void addChild(Element child)
	{
		this.children.add(child);

		if (FieldInstruction.class.isInstance(child))
		{
			this.value = (FieldInstruction)child;
			return;
		}
	}

	public FieldInstruction value;

	@Nonnull
	private List<Element> children = new LinkedList<Element>();
}
