/*
 * Presents a window of an EditableText, starting at offset and spanning length chars, as a
 * NodeArray. Every index passed in is relative to the window and is shifted by offset before it
 * reaches the text.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public final class CharSlice implements NodeArray, Serializable {

	protected EditableText text;
	protected int offset;
	protected int length;

	public CharSlice(EditableText text, int offset, int length) {
		this.text = text;
		this.offset = offset;
		this.length = length;
	}

	/**
	 * With offset 10, charAt(2) reads text position 12; i must lie in 0..length-1.
	 */
	public final char charAt(int i) {
		Preconditions.checkElementIndex(i, length, "index");
		return text.charAt(i + offset);
	}

	/**
	 * Checks that dstart fits d, that start..end lies within the slice, and that end-start chars
	 * fit after dstart, all before copying.
	 */
	public final void getChars(int start, int end, char[] d, int dstart) {
		Preconditions.checkPositionIndex(dstart, d.length, "index");
		Preconditions.checkPositionIndexes(start, end, this.length);
		Preconditions
				.checkArgument((end - start) <= (d.length - dstart));
		text.getChars(this.offset + start, this.offset + end, d, dstart);
	}

	public final String substring(int start, int end) {
		Preconditions.checkPositionIndexes(start, end, this.length);
		return text.substring(this.offset + start, end - start);
	}

	@Override
	public final int size() {
		return length;
	}

	/**
	 * Grows the slice by adding newLength to the current length rather than replacing it.
	 */
	public final void extend(int newLength) {
		length += newLength;
	}

	@Override
	public final String toString() {
		return substring(0, length);
	}

}
