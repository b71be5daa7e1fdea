/*
 * Wraps a prior set of run properties: addChild appends each child to a private list and keeps the
 * most recent RunProperties6 child in language, while ascii, hAnsi and eastAsia are plain public
 * fields that addChild never sets.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class RunPropertiesChangeNode extends ColorNode {
	public RunPropertiesChangeNode() {
		super();
	}

	public final void addChild(ColorNode child)
	{
		this.children.add(child);

		if (RunProperties6.class.isInstance(child))
		{
			this.language = (RunProperties6)child;
			return;
		}
	}

	public RunProperties6 language;
	@Nonnull
	public String ascii;
	@Nonnull
	public String hAnsi;
	@Nullable
	public String eastAsia;

	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();
}
