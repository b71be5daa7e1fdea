package com.lanrobex.shapes;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The nodes that a delete of count positions at startIndex took out of one tree, each with its
 * offset before the delete. apply deletes the range again, revert opens it and puts the nodes back.
 */
public abstract class RunSpanEditor<T> implements Serializable {
	public int startIndex;
	/** Length of the deleted range. */
	public int endIndex;
	public ArrayList<T> paragraphs = new ArrayList<T>();
	public IntList offsets = new IntList();

	public RunSpanEditor(int startIndex, int count) {
		this.startIndex = startIndex;
		this.endIndex = count;
	}

	public final void add(T node, int offset) {
		paragraphs.add(node);
		offsets.add(offset);
	}

	public void apply(IndexedCollection<T> tree) {
		tree.shift(startIndex, startIndex + endIndex);
	}

	public void revert(IndexedCollection<T> tree) {
		tree.decrementOffset(startIndex, endIndex);
		for (int i = 0; i < paragraphs.size(); i++) {
			tree.insert(paragraphs.get(i), offsets.get(i));
		}
	}

	public final void undo(IndexedCollection<T> tree) {
		revert(tree);
	}

	public final void redo(IndexedCollection<T> tree) {
		apply(tree);
	}

	public void dispose() {
		paragraphs.clear();
		offsets.clear();
	}
}
