package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * One undoable change to a document. Subclasses override undo and redo, or revert and apply,
 * which undo and redo fall back on; dispose, release and reset free what the change holds.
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
	}
}
