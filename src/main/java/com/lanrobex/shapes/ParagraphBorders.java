package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ParagraphBorders extends ColorNode {

	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	public WordmlBorder top;
	public WordmlBorder left;
	public WordmlBorder bottom;
	public WordmlBorder right;
	public WordmlBorder between;
	public WordmlBorder bar;

	/**
	 * Each WordmlBorder is assigned to one of six edges by elementName. A repeated name overwrites
	 * the earlier edge, and an unknown name stays only in children.
	 */
	public final void addChild(ColorNode tempChild) {
		children.add(tempChild);
		if (WordmlBorder.class.isInstance(tempChild)) {
			WordmlBorder node = (WordmlBorder)tempChild;
			if (node.name.equals("top")) {
				top = node;
			}
			else if (node.name.equals("left")) {
				left = node;
			}
			else if (node.name.equals("bottom")) {
				bottom = node;
			}
			else if (node.name.equals("right")) {
				right = node;
			}
			else if (node.name.equals("between")) {
				between = node;
			}
			else if (node.name.equals("bar")) {
				bar = node;
			}
		}
	}
}
