/*
 * Keeps every child of a numbering-properties node in order and copies up to four of them into
 * public fields as they arrive. A later match replaces an earlier one.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class NumPr extends ColorNode {

	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	public DecimalNumberNode indentLevel;
	public DecimalNumberNode numId;
	public NumberingChange indent;
	public RevisionMark runProps;

	public final void addChild(ColorNode tempChild) {
		children.add(tempChild);
		if (DecimalNumberNode.class.isInstance(tempChild)) {
			DecimalNumberNode node = (DecimalNumberNode)tempChild;
			// The name is dereferenced, so a DecimalNumberNode with a null name throws here after
			// it has already been appended to children.
			if (node.name.equals("ilvl")) {
				indentLevel = node;
			}
			else if (node.name.equals("numId")) {
				numId = node;
			}
		}
		else if (NumberingChange.class.isInstance(tempChild)) {
			indent = (NumberingChange)tempChild;
		}
		else if (RevisionMark.class.isInstance(tempChild)) {
			runProps = (RevisionMark)tempChild;
		}
	}
}
