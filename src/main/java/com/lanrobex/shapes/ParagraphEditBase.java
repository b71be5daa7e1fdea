package com.lanrobex.shapes;

/**
 * A change to the paragraph nodes of a story, made at the document's current edit level, over
 * count positions from startIndex. Undo and redo move the document between levels, so they only
 * report the range as changed.
 */
public abstract class ParagraphEditBase extends DocumentEdit {
	protected TextStory story;
	protected final int startIndex;
	protected final int count;

	protected ParagraphEditBase(TextStory story, int startIndex, int count) {
		this.story = story;
		this.startIndex = startIndex;
		this.count = count;
	}

	/**
	 * Reports the changed paragraphs once their nodes are all in place.
	 */
	public final void flush() {
		story.notifyChange(startIndex, count);
	}

	@Override
	public void undo() {
		flush();
	}

	@Override
	public void redo() {
		flush();
	}

	@Override
	public void dispose() {
		story = null;
	}
}
