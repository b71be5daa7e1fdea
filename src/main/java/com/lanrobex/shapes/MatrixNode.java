package com.lanrobex.shapes;

/**
 * A stack of two elements, one above the other (m:box stacking); StackedPairBox lays it out.
 */
public class MatrixNode extends NameLookup {

	public Context2 getFirstChild() {
		return firstChild;
	}

	public Context2 getSecondChild() {
		return secondChild;
	}

	private Context2 firstChild;
	private Context2 secondChild;

	public MatrixNode(Context2 firstChild, Context2 secondChild) {
		this.firstChild = firstChild;
		this.secondChild = secondChild;
	}
}
