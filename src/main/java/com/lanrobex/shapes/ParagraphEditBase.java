package com.lanrobex.shapes;

/**
 * A change to the paragraphs of a story between two positions.
 */
public abstract class ParagraphEditBase extends DocumentEdit {
	protected TextStory story;
	protected final int startIndex;
	protected final int endIndex;

	protected ParagraphEditBase(TextStory story, int startIndex, int endIndex) {
		this.story = story;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	@Override
	public void dispose() {
		story = null;
	}
}
