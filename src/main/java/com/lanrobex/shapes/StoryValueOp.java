package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * A value that a replayed log command (16 or 17) hands to a story; it is kept with the story's
 * changes so that it is logged again and dropped with them.
 */
public final class StoryValueOp extends DocumentEdit {
	public TextStory story;
	public Serializable value;

	@Override
	public final void reset() {
		story = null;
		value = null;
	}
}
