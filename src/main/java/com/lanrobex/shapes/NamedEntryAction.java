/*
 * Looks up a cell by key in the extended store and adds it again while the document records
 * changes. It keeps the resulting ChangeRecord so revert can restore it and notify listeners. The
 * action reports as neither mergeable nor undoable.
 */
package com.lanrobex.shapes;

public class NamedEntryAction extends Action {

	private String key;

	private ChangeRecord savedState;

	NamedEntryAction() {
	}

	@Override
	public final boolean canApply(TextContent textRange, BaseLayout layout) {
		// An empty key, or a key with no cell, makes the action inapplicable, so apply runs only
		// after findCell has returned a cell.
		if (StringUtils.isEmpty(key)) {
			return false;
		}
		TextStory extendedStore = textRange.getExtendedStore();
		PartitionedList.Entry named = extendedStore.findCell(key);
		if (named == null) {
			return false;
		}

		return true;
	}

	@Override
	public final void apply(TextContent textRange) {
		DocumentModel doc = textRange.document;
		TextStory extendedStore = textRange.getExtendedStore();
		PartitionedList.Entry named = extendedStore.findCell(key);
		
		doc.beginRecording();
		extendedStore.addCell(named);
		savedState = doc.endRecording();
	}

	@Override
	public final void revert(TextContent textRange) {
		savedState.restore();
		DocumentModel doc = textRange.document;
		doc.notifyChanged();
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
		// Logged as a 1 followed by the encoded key.
		return String.format("%d %s", 1, StringUtils.encode(key));
	}
}
