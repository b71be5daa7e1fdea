package com.lanrobex.shapes;

/**
 * The view a presentation was last saved in.
 */
public enum ViewType {
	SlideView, SlideMasterView, NotesView, HandoutView, NotesMasterView, OutlineView, SlideSorterView,
	SlideThumbnailView
}
