/*
 * Moves a one-character item from index from to index to by inserting a copy at to and deleting
 * the original; subclasses decide how the item is written and removed. apply and revert each
 * perform one such move and correct the indices for the shift that the insertion causes. Each
 * records the touched span as a Checkpoint: a single span when both ends share a paragraph,
 * otherwise a linked pair.
 */
package com.lanrobex.shapes;

public abstract class MoveItemEdit extends Action {

	protected int from;
	protected int to;

	protected RunStyle source;
	
	public MoveItemEdit(RunStyle source, int from, int to) {
		super();
		this.from = from;
		this.to = to;
		this.source = source;
	}
	
	@Override
	public boolean canApply(TextContent text, BaseLayout layout) {
		if (from == to)
			return false;

		// Find the start and endInclusive ranges
		int endInclusive = from + 1;
		// With a layout length of 8 and from 7, endInclusive becomes 8 and is pulled back to 7 so
		// the check stays inside the layout.
		if (endInclusive == layout.getLength()) {
			endInclusive--;
		}
		if (!layout.encloses(from, endInclusive)
			|| !text.encloses(to, endInclusive))
			return false;
		
		return true;
	}
	
	@Override
	public final void apply(TextContent text) {

		// Place
		insertAt(to, text);
		
		// Remove
		int i = to < from ? from + 1 : from;
		removeAt(i, text);

		if (text.getParagraph(from).getStart() == text.getParagraph(to).getStart()) {
			range = new Checkpoint(Math.min(from, to), 1, 1);
		} else {
			if (to < from) {
				Checkpoint start = new Checkpoint(to, 0, 1);
				start.next = new Checkpoint(from+1, 1, 0);
				// Mark the checkpoint where the item was placed
				start.visited = true;
				range = start;
			} else {
				// In a forward move the deletion comes first in the text, and the placed item sits
				// at to-1.
				Checkpoint start = new Checkpoint(from, 1, 0);
				Checkpoint placed = new Checkpoint(to-1, 0, 1);
				placed.visited = true;
				start.next = placed;
				range = start;
			}
		}
	}
	
	@Override
	public final boolean isMergeable() {
		return to != from;
	}

	protected abstract void insertAt(int position, TextContent text);

	protected void removeAt(int position, TextContent text) {
		TextStory textStore = text.getExtendedStore();
		textStore.deleteText(position, 1);
	}

	@Override
	public final void revert(TextContent text) {
		int i, q;
		// i is where the item goes back and q is where it sits now. For from 10 and to 3, the item
		// is at 3: it is inserted at 11, the copy at 3 is deleted, and it ends up at 10.
		if (to < from) {
			i = from+1;
			q = to;
		} else {
			i = from;
			q = to-1;
		}
		
		// Place
		insertAt(i, text);
		
		// Remove
		int removeIndex = q;
		// For from 3 and to 10 the item is at 9; inserting at 3 pushes it to 10, which is then
		// deleted.
		if (i < q) removeIndex = q+1;
		removeAt(removeIndex, text);

		if (text.getParagraph(q).getStart() == text.getParagraph(i).getStart()) {
			range = new Checkpoint(Math.min(q, i), 1, 1);
		} else {
			if (i < q) {
				Checkpoint start = new Checkpoint(i, 0, 1);
				start.next = new Checkpoint(q+1, 1, 0);
				range = start;
			} else {
				Checkpoint start = new Checkpoint(q, 1, 0);
				start.next = new Checkpoint(i-1, 0, 1);
				range = start;
			}
		}

	}

	@Override
	protected final String describe() {
		return String.format("%d %d %d", 1, from, to);
	}
}
