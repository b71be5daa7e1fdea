/*
 * Collects the settings of a text input field. Each child is appended to a private list, then the
 * most recent TextInputTypeNode, the most recent DecimalNumberNode, and the most recent
 * StringValueNode named default2 or format are kept in single-value fields, with a later child for
 * a slot replacing the earlier one.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TextInputNode extends ColorNode {
	public TextInputNode() {
		super();
	}

	public final void addChild(ColorNode child)
	{
		this.children.add(child);

		if (TextInputTypeNode.class.isInstance(child))
		{
			this.tabStops = (TextInputTypeNode)child;
			return;
		}
		if (StringValueNode.class.isInstance(child))
		{
			// Names other than "default2" and "format" leave both StringValueNode fields
			// unchanged.
			if (child.name.equals("default2"))
			{
				defaultFormat = (StringValueNode)child;
				return;
			}
			if (child.name.equals("format"))
			{
				formatValue = (StringValueNode)child;
				return;
			}
			return;
		}
		// A DecimalNumberNode fills theme whatever its name.
		if (DecimalNumberNode.class.isInstance(child))
		{
			this.theme = (DecimalNumberNode)child;
			return;
		}
	}

	public TextInputTypeNode tabStops;
	public StringValueNode defaultFormat;
	public DecimalNumberNode theme;
	public StringValueNode formatValue;

	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();
}
