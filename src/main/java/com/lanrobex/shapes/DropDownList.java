package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DropDownList extends ColorNode {

	public DecimalNumberNode result;

	public DecimalNumberNode defaultResult;

	public List<StringValueNode> instructions;

	public DropDownList() {
		instructions = new ArrayList<>();
	}

	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	public final void addChild(ColorNode e) {
		children.add(e);
		// A DecimalNumberNode named result or default2 fills one field, replacing any earlier one. With
		// another name it stays only in children, and the StringValueNode test is skipped.
		if (DecimalNumberNode.class.isInstance(e)) {
			DecimalNumberNode t = DecimalNumberNode.class.cast(e);
			if (t.name.equals("result")) {
				result = t;
				return;
			}
			if (t.name.equals("default2")) {
				defaultResult = t;
				return;
			}
		} else if (StringValueNode.class.isInstance(e)) {
			instructions.add(StringValueNode.class.cast(e));
			return;
		}
	}
}
