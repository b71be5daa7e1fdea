package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * One undoable change to a document. Subclasses override undo and redo, or revert and apply,
 * which undo and redo fall back on; release, dispose, reset and discard free what the change
 * holds, each falling back on the next.
 */
public abstract class DocumentEdit implements Serializable {

	public void undo() {
		revert();
	}

	public void redo() {
		apply();
	}

	public void apply() {
	}

	public void revert() {
	}

	public void dispose() {
		reset();
	}

	public void release() {
		dispose();
	}

	public void reset() {
		discard();
	}

	public void discard() {
	}
}
