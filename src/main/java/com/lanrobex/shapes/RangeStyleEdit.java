/*
 * Applies character properties to the span from startIndex to endIndex as run properties and
 * captures a ChangeRecord that revert restores. apply and revert report the same span, with equal
 * old and new lengths, because no text is added or removed.
 */
package com.lanrobex.shapes;

public class RangeStyleEdit extends Action {

	private int startIndex;
	private int endIndex;
	private CharacterProperties styleSource;

	RangeStyleEdit() {
		super();
	}

	public RangeStyleEdit(int startIndex, int endIndex,
			CharacterProperties styleSource) {
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.styleSource = styleSource;
	}

	@Override
	public final boolean canApply(TextContent text, BaseLayout layout) {
		// Empty or reversed spans are rejected, so the length in apply is at least 1.
		if (startIndex >= endIndex)
			return false;
		return true;
	}

	@Override
	public final void apply(TextContent text) {
		RunProperties properties = styleSource.toRunProperties();
		TextStory textStore = text.getExtendedStore();
		int length = endIndex - startIndex;
		text.document.beginEdit();
		textStore.setPropertyRange(startIndex, length, properties);
		undoState = text.document.captureState();
		range = new Checkpoint(startIndex, length, length);
	}

	private ChangeRecord undoState;

	@Override
	public final void revert(TextContent text) {

		// Restore the old properties
		undoState.restore();
		text.document.endEdit();
		int length = endIndex - startIndex;
		range = new Checkpoint(startIndex, length, length);
		
	}

	@Override
	public final boolean isUndoable() {
		return false;
	}

	@Override
	protected final String describe() {
		return String.format("%d", 1);
	}
}
