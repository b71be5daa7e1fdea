package com.lanrobex.shapes;

import android.graphics.RectF;

import com.lanrobex.office.pdf.core.TextChar;

/**
 * A word of a PDF page: its characters and the box around them.
 */
public class TextLine extends RectF {
	public final StringBuilder text = new StringBuilder();

	/**
	 * Adds a character at the end and widens the box to take it in.
	 */
	public void append(TextChar c) {
		if (text.length() == 0) {
			set(c);
		} else {
			union(c);
		}
		text.append(c.c);
	}
}
