package com.lanrobex.shapes;

/**
 * A reference to a footnote or endnote (footnoteReference, endnoteReference) by id.
 */
public class NoteReference extends ColorNode {
	public String id;
}
