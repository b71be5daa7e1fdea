/*
 * Inserts the whole text of a separate DocumentModel into the edited text at one position, and
 * replays or rolls back that insertion for redo and undo. The first apply does the insertion and
 * captures a ChangeRecord. Later applies replay that record, so apply and revert must alternate,
 * starting with apply.
 */
package com.lanrobex.shapes;

public class DuplicateEdit extends Action {

	private int position;
	private DocumentModel document;

	DuplicateEdit() {
		super();
	}

	public DuplicateEdit(DocumentModel store, int position) {
		super();
		this.document = store;
		this.position = position;
	}

	@Override
	public final boolean canApply(TextContent text, BaseLayout layout) {
		// Check the position
		if (!text.contains(position))
			return false;
		return true;
	}

	@Override
	public final void apply(TextContent text) {
		
		if (undoState == null) {
		
			text.document.beginEdit();
			
			TextStory textStore = text.getExtendedStore();
			// count is the character count that insertContent returns; both checkpoints reuse it.
			count = textStore.insertContent(document, position);
			
			undoState = text.document.captureState();
			
			// Keep the inserted text for the description
			label = StringUtils.sanitize(document.textStore.getText(0, document.textStore.getSize()).toString());
			
		} else {
		
			// Later applies replay the saved record and raise editDepth directly instead of
			// calling beginEdit.
			undoState.redo();
			text.document.editDepth++;
		
		}
		
		range = new Checkpoint(position, 0, count);

	}

	private ChangeRecord undoState;
	private String label;
	private int count;

	@Override
	public final void revert(TextContent text) {

		// Restore the old properties
		undoState.restore();
		text.document.endEdit();
		
		range = new Checkpoint(position, count, 0);
	}
	
	@Override
	protected final String describe() {
		return String.format("%d %d %d %s", 1, position, count, StringUtils.encode(label));
	}
	
}
