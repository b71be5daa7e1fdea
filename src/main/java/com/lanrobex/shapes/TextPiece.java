/*
 * Describes a run of length chars in a TextBuffer beginning at start, and reads it by adding start
 * to each requested position. The slicing constructors derive a sub-run of an existing piece over
 * the same buffer.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;

public final class TextPiece implements Piece {

	/**
	 * Keeps the tail from begin on; e.g. a piece at start 100 with length 10 and begin 3 gives
	 * start 103, length 7.
	 */
	public TextPiece(@Nonnull TextPiece piece, int begin) {
		Preconditions.checkPositionIndex(begin, piece.length, "TextPiece start offset");

		this.source = piece.source;
		this.start = piece.start + begin;
		this.length = piece.length - begin;
	}

	public TextPiece(@Nonnull TextPiece piece, int begin, int length) {
		Preconditions.checkPositionIndex(begin, piece.length, "TextPiece start offset");
		// The slice must be non-empty and end inside the source piece.
		Preconditions.checkArgument(length > 0 && begin + length <= piece.length, "length");

		this.source = piece.source;
		this.start = piece.start + begin;

		this.length = length;
	}

	/**
	 * Unchecked: start and length are taken as given.
	 */
	public TextPiece(TextBuffer source, int start, int length) {
		super();
		this.source = source;
		this.start = start;
		this.length = length;
	}

	@Override
	public final int length() {
		return length;
	}

	/**
	 * Changes this object in place, so every table holding the same piece sees the new length.
	 */
	public final void extend(int len) {
		length += len;
	}

	public final char charAt(int offset) {
		Preconditions.checkElementIndex(offset, length, "Text offset");
		return source.charAt(offset + start);
	}

	public final void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin) {
		Preconditions.checkPositionIndex(dstBegin, dst.length, "Destination offset");
		Preconditions.checkPositionIndexes(srcBegin, srcEnd, length);
		Preconditions.checkArgument(srcEnd - srcBegin <= dst.length - dstBegin);
		source.getChars(start + srcBegin, start + srcEnd, dst, dstBegin);
	}

	public final String substring(int begin, int end) {
		Preconditions.checkPositionIndexes(begin, end, length);
		// The buffer takes a start and a count, so end - begin is passed, not end.
		return source.substring(start + begin, end - begin);
	}

	private TextBuffer source;

	private int start;

	private int length;

	@Override
	public final String toString() {
		return substring(0, length);
	}
}
