package com.lanrobex.shapes;

public abstract class ShapeNode extends IntRange implements OffsetItem {
	public int top;
	int spacing;
	public int spaceAfter;
	public int right;
	/** Room below the node's top before the next floating box: the most a line may grow. */
	public int length;
	public ParagraphLayout layout;



	public abstract int getHeight();

	/**
	 * Start coordinate.
	 */
	@Override
	public final int getOffset() {
		return top;
	}

	/**
	 * End coordinate.
	 */
	public final int getBottom() {
		return top + getHeight();
	}

	public boolean isClosed() {
		return false;
	}


	public boolean isFilled() {
		return false;
	}

	/**
	 * Returns this as a Line only when a subclass reports isClosed; the base class always yields
	 * null.
	 */
	public final Line asGroup() {
		return isClosed() ? (Line)this : null;
	}
}
