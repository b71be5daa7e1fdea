package com.lanrobex.shapes;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The changes made to a document while it recorded, in order. restore undoes them, last first,
 * and redo makes them again. A record taken by {@link DocumentModel#captureState()} also carries
 * the edit level it was made at, which the document goes back below on restore.
 */
public final class ChangeRecord implements Serializable {
	public final ArrayList<DocumentEdit> entries = new ArrayList<DocumentEdit>();
	private final transient DocumentModel document;
	private final int level;

	ChangeRecord(DocumentModel document, int level) {
		this.document = document;
		this.level = level;
	}

	/**
	 * The last change recorded, when it is of the given kind; else null.
	 */
	public final <T> T find(Class<T> kind) {
		if (entries.isEmpty()) {
			return null;
		}
		DocumentEdit last = entries.get(entries.size() - 1);
		return kind.isInstance(last) ? kind.cast(last) : null;
	}

	public final void restore() {
		for (int i = entries.size() - 1; i >= 0; i--) {
			entries.get(i).undo();
		}
		if (level > 0) {
			document.defaultStyleTable = level - 1;
		}
	}

	public final void redo() {
		for (DocumentEdit edit : entries) {
			edit.redo();
		}
		if (level > 0) {
			document.defaultStyleTable = level;
		}
	}
}
