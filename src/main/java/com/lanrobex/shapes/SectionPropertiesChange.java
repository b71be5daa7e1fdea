package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SectionPropertiesChange extends ColorNode {

	@Nullable
	public String name;
	@Nonnull
	public String type;
	@Nonnull
	public String styleId;

	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	public SectionProperties2 runProps;

	/**
	 * Every child is appended to children; only SectionProperties2 children set runProps, and a
	 * later one replaces an earlier one.
	 */
	public final void addChild(ColorNode tempChild) {
		children.add(tempChild);
		if (SectionProperties2.class.isInstance(tempChild)) {
			runProps = (SectionProperties2)tempChild;
		}
	}
}
