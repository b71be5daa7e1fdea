/*
 * Holds the parts of one ruby element in single fields: addChild records each child in children,
 * then stores a RubyProperties, or a RubyContentNode named "rt" or "rubyBase", in its field. A
 * later match overwrites the field, and a RubyContentNode with another name stays only in
 * children.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class RubyNode extends ColorNode {

	public RubyProperties rubyProperties;

	public RubyContentNode rubyText;

	public RubyContentNode rubyBase;

	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	public final void addChild(ColorNode child) {
		children.add(child);
		if (RubyProperties.class.isInstance(child)) {
			rubyProperties = (RubyProperties) child;
		} else if (RubyContentNode.class.isInstance(child)) {
			RubyContentNode element = (RubyContentNode) child;
			if (element.name.equals("rt")) {
				rubyText = element;
			} else if (element.name.equals("rubyBase")) {
				rubyBase = element;
			}
		}
	}

}
