package com.lanrobex.shapes;

/**
 * A cell note that holds its text.
 */
public class CellNoteDetails implements CellNote {

	public final CharSequence text;

	public CellNoteDetails(CharSequence text) {
		this.text = text;
	}

	@Override
	public CharSequence getText() {
		return text;
	}
}
