package com.lanrobex.shapes;

/**
 * Deletes the text from start up to end, keeping the store's state for undo.
 */
public class RangeDeleteEdit extends Action {

	protected final int start;
	protected int end;
	private ChangeRecord undoState;

	public RangeDeleteEdit(int start, int end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public boolean canApply(TextContent text, BaseLayout layout) {
		return start < end && text.encloses(start, end - 1);
	}

	@Override
	public final void apply(TextContent text) {
		text.document.beginEdit();
		text.getExtendedStore().deleteText(start, end - start);
		undoState = text.document.captureState();
		this.range = new Checkpoint(start, end - start, 0);
	}

	@Override
	public final void revert(TextContent text) {
		if (undoState == null)
			throw new IllegalStateException("not executed yet");
		undoState.restore();
		text.document.endEdit();
		this.range = new Checkpoint(start, 0, end - start);
	}

	@Override
	public final boolean isUndoable() {
		return true;
	}

	@Override
	protected String describe() {
		return String.format("%d %d %d", 2, start, end);
	}
}
