/*
 * Extends TextContainer with character access, bulk copying into an array, appending and
 * substrings.
 */
package com.lanrobex.shapes;

public interface TextBuffer extends TextContainer {

	char charAt(int idx);

	void getChars(int start, int end, char[] dst, int dstStart);

	void append(CharSequence sequence);

	String substring(int start, int end);
}
