package com.lanrobex.shapes;

/**
 * A comment read from a comments part: its cell, 1-based, and its text.
 */
public final class CellComment {

	public int row;
	public int column;
	public String text;

	public void setRow(int row) {
		this.row = row;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public void setText(String text) {
		this.text = text;
	}
}
