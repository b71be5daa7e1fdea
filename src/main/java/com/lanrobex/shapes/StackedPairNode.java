package com.lanrobex.shapes;

/**
 * A stack of two elements, one above the other (m:box stacking); StackedPairBox lays it out.
 */
public class StackedPairNode extends NameLookup {

	public MathArgument getFirstChild() {
		return firstChild;
	}

	public MathArgument getSecondChild() {
		return secondChild;
	}

	private MathArgument firstChild;
	private MathArgument secondChild;

	public StackedPairNode(MathArgument firstChild, MathArgument secondChild) {
		this.firstChild = firstChild;
		this.secondChild = secondChild;
	}
}
