/*
 * Marks the span from startIndex to endIndex with a bookmark cell that carries styleName under
 * property key 400, and undoes this by restoring a captured ChangeRecord. apply opens an edit that
 * only revert closes, and no Checkpoint is produced.
 */
package com.lanrobex.shapes;

class NamedStyleEdit extends Action {

	private int startIndex;
	private int endIndex;
	private String styleName;
	
	@Override
	public final boolean canApply(TextContent text, BaseLayout layout) {
		
		// An empty span, where startIndex equals endIndex, is allowed and produces a zero-length
		// cell.
		if (startIndex > endIndex)
			return false;
		
		if (StringUtils.isEmpty(styleName))
			return false;
		
		return true;
	}

	private ChangeRecord undoState;
	
	@Override
	public final void apply(TextContent text) {
		
		DocumentModel store = text.document;
		TextStory textStore = text.getExtendedStore();

		store.beginEdit();
		
		Bookmark2 bookmark = new Bookmark2();
		bookmark.setProperty(400, new StringValue(styleName));
		
		PartitionedList.Entry<Bookmark2> existing = textStore.findCell(styleName);
		// If a cell with this name already exists, it is passed to addCell before the new cell is
		// set.
		if (existing != null) {
			textStore.addCell(existing);
		}

		// Store the new bookmark
		int length = endIndex-startIndex;
		textStore.setCell(startIndex, length, bookmark);
		
		undoState = store.captureState();
		
	}

	@Override
	public final void revert(TextContent text) {

		// Restore the old properties
		undoState.restore();
		text.document.endEdit();
		
	}
	@Override
	public final boolean isMergeable() {
		return false;
	}

	@Override
	public final boolean isUndoable() {
		return false;
	}
	
	@Override
	protected final String describe() {
		return String.format("%d %d %d %s", 1, startIndex, endIndex, StringUtils.encode(styleName));
	}
	
}
