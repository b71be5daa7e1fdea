/*
 * Extends TextContainer with appending text, inserting or spanning ranges under a DocumentEdit,
 * and extracting text.
 */
package com.lanrobex.shapes;

public interface DrawingSink extends TextContainer {
	void appendText(CharSequence text);

	RunCursor insertText(int position, CharSequence input, DocumentEdit edit);

	RunBuffer createSpan(int start, int end, DocumentEdit edit);

	CharSequence extractText(int start, int end);
}
