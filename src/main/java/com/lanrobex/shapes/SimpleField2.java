package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SimpleField2 extends Element {

	public GridSpan result;

	public GridSpan defaultResult;

	public List<FieldInstruction> instructions;

	public SimpleField2() {
		instructions = new ArrayList<>();
	}

	@Nonnull
	private List<Element> children = new LinkedList<>();

	public final void addChild(Element e) {
		children.add(e);
		// A GridSpan named result or default2 fills one field, replacing any earlier one. With
		// another name it stays only in children, and the FieldInstruction test is skipped.
		if (GridSpan.class.isInstance(e)) {
			GridSpan t = GridSpan.class.cast(e);
			if (t.name.equals("result")) {
				result = t;
				return;
			}
			if (t.name.equals("default2")) {
				defaultResult = t;
				return;
			}
		} else if (FieldInstruction.class.isInstance(e)) {
			instructions.add(FieldInstruction.class.cast(e));
			return;
		}
	}
}
