/*
 * Keeps an ordered list of pieces with a running end offset for each, so a text position maps to
 * the piece that holds it. Slot 0 is a sentinel with a null piece and offset 0. Slot i holds piece
 * i, and offsets[i] is the end position of pieces 1..i, so piece i spans offsets[i-1] to
 * offsets[i] and length() is offsets[count-1]. Arrays grow in steps of 64 slots up to the limit
 * set by capacity(). Subclasses build edits from the gap, shift and remove helpers, which leave
 * count for the caller to update.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;

import junit.framework.Assert;

public abstract class PieceList<T extends Piece> implements Piece {
	protected int count;
	protected T[] pieces;
	protected int[] offsets;

	public PieceList() {
		int slots = 1;
		slots = roundUpCapacity(slots);
		allocate(slots);
	}

	/**
	 * Rounds up to a multiple of 64; e.g. 1 gives 64 and 65 gives 128.
	 */
	final protected int roundUpCapacity(int slots) {
		int low = ((slots + 64 - 1) / 64) * 64;
		return low;
	}

	/**
	 * Resets to an empty list holding only the sentinel, so slots must be at least 1.
	 */
	protected final void allocate(int slots) {
		pieces = newPieceArray(slots);
		pieces[0] = null;
		offsets = new int[slots];
		offsets[0] = 0;
		count = 1;
	}

	protected abstract T[] newPieceArray(int capacity);

	/** 该类下最多可以放多少 */
	protected abstract int capacity();

	@Override
	final public int length() {
		return offsets[count - 1];
	}

	/**
	 * Unused array slots, as opposed to remainingCapacity, which counts against the capacity()
	 * limit.
	 */
	protected final int freeSlots() {
		return pieces.length - count;
	}

	protected final int remainingCapacity() {
		return capacity() - count;
	}

	/**
	 * count includes the sentinel, so a list with capacity() 512 is full at 511 pieces.
	 */
	protected final boolean isFull() {
		if (count >= capacity())
			return true;
		return false;
	}

	protected final void growIfFull() {
		if (count == pieces.length)
			grow();
	}

	protected final void grow() {
		resize(pieces.length + 64);
	}

	/**
	 * Grows the arrays to at least slots entries, rounded up to 64; it never shrinks them.
	 */
	protected final void reserve(int slots) {
		if (count < slots) {
			resize(roundUpCapacity(slots));
		}
	}

	private void resize(int capacity) {
		// The capacity() check refuses growth past the limit; only the first count entries are
		// copied.
		if (capacity > pieces.length) {
			Preconditions.checkArgument(capacity <= capacity());
			Piece[] newPieces = newPieceArray(capacity);
			System.arraycopy(pieces, 0, newPieces, 0, count);
			pieces = (T[]) newPieces;
			int[] newOffsets = new int[capacity];
			System.arraycopy(offsets, 0, newOffsets, 0, count);
			offsets = newOffsets;
		}
	}

	protected final void append(T piece) {
		growIfFull();
		appendNoCheck(piece);
	}

	/**
	 * The caller must ensure a free slot exists. Offsets accumulate, e.g. a previous end of 9 plus
	 * a piece of 5 gives 14.
	 */
	protected final void appendNoCheck(T piece) {
		pieces[count] = piece;
		offsets[count] = offsets[count - 1] + piece.length();
		count++;
	}

	/**
	 * append up to maxCount elements from newPieces at specified offset.
	 * 
	 * @return actual elements appended
	 */
	protected final int appendAll(T[] newPieces, int offset, int maxCount) {
		// Capped by remainingCapacity, so the result can be below maxCount, and the caller
		// advances its own offset by it.
		int movedCount = Math.min(remainingCapacity(), maxCount);
		reserve(count + movedCount);
		for (int it = offset; it < offset + movedCount; it++) {
			Piece newPiece = newPieces[it];
			offsets[count] = offsets[count - 1] + newPiece.length();
			pieces[count] = (T) newPiece;
			count++;
		}
		return movedCount;
	}

	/** @param pos 0 .. length (inclusive) */
	protected final int findPieceIndex(int pos) {
		Preconditions.checkPositionIndex(pos, offsets[count - 1], "Object position");
		int index = ArraySearch.binarySearch(offsets, pos, 0, count);

		// An exact match means pos is the end of that piece, so the next piece holds it; e.g. with
		// offsets 0, 5, 9, pos 5 is the first char of piece 2.
		if (offsets[index] == pos) {
			// split exactly at header pos, return second element
			return index + 1;
		}

		return index;
	}

	@Nonnull
	final protected T pieceAt(int pos) {
		int capacity = findPieceIndex(pos);
		return pieces[capacity];
	}

	protected final void shiftOffsets(int begin, int shiftLength) {
		for (int i = begin; i < count; i++) {
			offsets[i] += shiftLength;
		}
	}

	/**
	 * Moves slots from begin onward down by dist and lowers their offsets by diff, then clears the
	 * last dist slots; count is left to the caller.
	 */
	protected final void removeRange(int begin, int dist, int diff) {
		Assert.assertTrue(begin >= 0);
		Assert.assertTrue(begin - dist >= 0);
		for (int i = begin; i < count; i++) {
			pieces[i - dist] = pieces[i];
			if (offsets[i] - diff < 0) {
				throw new IllegalArgumentException();
			}
			offsets[i - dist] = offsets[i] - diff;
		}
		for (int i = count - dist; i < count; i++) {
			pieces[i] = null;
			offsets[i] = 0;
		}
	}

	/**
	 * Moves slots position..count-1 up by distance and adds lengthDiff to their offsets. It walks
	 * from the end so no slot is overwritten before it moves. The vacated slots keep stale values
	 * for the caller to fill, and count is unchanged.
	 */
	protected final void openGap(int position, int distance, int lengthDiff) {
		Assert.assertTrue(distance <= freeSlots());
		int it = count - 1;
		int m = distance + it;
		while (it >= position) {
			pieces[m] = pieces[it];
			offsets[m] = offsets[it] + lengthDiff;
			it--;
			m--;
		}
	}
}
