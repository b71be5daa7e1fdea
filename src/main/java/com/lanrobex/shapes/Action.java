/*
 * Base for edits on a TextContent: callers test canApply against a BaseLayout, then call apply,
 * and call revert to roll back. Some subclasses set range to a Checkpoint marking the span they
 * touched.
 */
package com.lanrobex.shapes;

public abstract class Action {
	
	public static final class Checkpoint {

		public final int start;

		public final int count;

		public final int flags;

		/** link to next checkpoint */
		public Checkpoint next = null;

		public boolean visited = false;

		Checkpoint(final int start, final int count, final int flags) {
			this.start = start;
			this.count = count;
			this.flags = flags;
		}

	}

	public int sequenceNo;

	public Checkpoint range;

	public abstract boolean canApply(TextContent textRange, BaseLayout layout);

	public abstract void apply(TextContent textRange);

	public abstract void revert(TextContent textRange);

	public boolean isMergeable() {
		return true;
	}
	
	public boolean isUndoable() {
		return true;
	}
	
	/**
	 * Returns the text that ActionLogger writes on the line after the action's registered name.
	 */
	protected abstract String describe();

}
