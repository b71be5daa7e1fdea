package com.lanrobex.shapes;

/**
 * Builds the element tree of a notes slide part.
 */
public final class NotesSlideHandler extends BaseSaxHandler {

	public NotesSlideHandler() {
		super("notes", NotesSlide::new);
	}
}
