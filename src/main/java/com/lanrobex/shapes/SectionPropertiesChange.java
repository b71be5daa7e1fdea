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

	public BasicSectionProperties runProps;

	/**
	 * Every child is appended to children; only BasicSectionProperties children set runProps, and a
	 * later one replaces an earlier one.
	 */
	public final void addChild(ColorNode tempChild) {
		children.add(tempChild);
		if (BasicSectionProperties.class.isInstance(tempChild)) {
			runProps = (BasicSectionProperties)tempChild;
		}
	}
}
