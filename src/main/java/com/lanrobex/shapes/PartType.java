package com.lanrobex.shapes;

/**
 * The kinds of part a presentation package holds.
 */
public enum PartType {
	ContentTypes, Relationships, CoreProperties, ApplicationProperties, Presentation,
	PresentationProperties, ViewProperties, TableStyles, CommentAuthors, SlideMaster, SlideLayout,
	Theme, NotesMaster, handoutMaster, Slide, NotesSlide, Notes, Comments, Charts, CustomXML
}
