/*
 * Keeps a piece table of at most 512 slots over TextPiece views and edits it in place. delete
 * trims or drops pieces and moves later slots down. insertPieces cuts the piece at the insertion
 * point into a prefix and a suffix around the new pieces. prefix and suffix build new tables over
 * the text before or after a position, reusing whole pieces and slicing the cut one. split divides
 * a full table into two with offsets rebased to zero. Each edit keeps offsets cumulative by
 * shifting later slots by the change in length.
 */
package com.lanrobex.shapes;

import javax.annotation.Nullable;

public final class PieceTable extends PieceList<TextPiece> {

	public PieceTable() {
		// empty
	}

	/**
	 * Copies old slots begin..end-1 after a new sentinel and subtracts the end offset of slot
	 * begin-1; e.g. old offsets 0, 5, 9, 14 with begin 2 and end 4 become 0, 4, 9.
	 */
	private PieceTable(PieceTable old, int begin, int end) {
		Preconditions.checkArgument(begin > 0);
		Preconditions.checkArgument(end <= old.count);

		allocate(roundUpCapacity(end - begin + 1));
		count = end - begin + 1;
		System.arraycopy(old.offsets, begin, offsets, 1, end - begin);
		int dist = old.offsets[begin - 1];
		if (dist > 0) {
			for (int i = 1; i < count; i++)
				offsets[i] -= dist;
		}
		System.arraycopy(old.pieces, begin, pieces, 1, end - begin);
	}

	@Override
	protected int capacity() {
		return 512;
	}

	@Nullable
	public PieceTable prefix(int pos) {
		// Returns a table over text 0..pos, or null for pos 0. findPieceIndex(pos - 1) finds the
		// piece holding the last kept char. Earlier pieces are reused and that one is cut; e.g.
		// with offsets 0, 5, 9 and pos 7, piece 1 is reused and piece 2 keeps its first 2 chars.
		if (pos != 0) {
			PieceTable table = new PieceTable();
			int pi = findPieceIndex(pos - 1);
			table.reserve(pi + 1);
			for (int i = 1; i < pi; i++) {
				table.appendNoCheck(pieces[i]);
			}
			TextPiece p = new TextPiece(pieces[pi], 0, pos - offsets[pi - 1]);
			table.appendNoCheck(p);
			return table;
		} else {
			return null;
		}
	}

	@Nullable
	public PieceTable suffix(int pos) {
		// Returns a table over text pos..length, or null when pos is the end; e.g. with offsets 0,
		// 5, 9 and pos 7, the first new piece starts 2 chars into piece 2 and is 2 long.
		if (pos != length()) {
			PieceTable table = new PieceTable();
			int pi = findPieceIndex(pos);
			table.reserve(count - pi + 1);
			table.appendNoCheck(new TextPiece(pieces[pi], pos - offsets[pi - 1], offsets[pi] - pos));
			for (int i = pi + 1; i < count; i++) {
				table.appendNoCheck(pieces[i]);
			}
			return table;
		} else {
			return null;
		}
	}

	public void delete(int startPosition, int length) throws IndexOutOfBoundsException, IllegalArgumentException {
		Preconditions.checkPositionIndex(startPosition, length(), "Start position");
		Preconditions.checkArgument(length > 0, "Text length must large than 0.");
		Preconditions.checkArgument(startPosition + length <= length());

		// startCut is where the first affected piece begins; a prefix survives only when the
		// deletion starts inside that piece.
		int startIndex = findPieceIndex(startPosition);
		int startCut = offsets[startIndex - 1];
		TextPiece prefix = null;
		TextPiece suffix = null;
		if (startPosition > startCut) {
			prefix = new TextPiece(pieces[startIndex], 0, startPosition - startCut);
		}

		int endIndex;
		int endPosition = startPosition + length;

		// When the range reaches the end, every later slot is covered. Otherwise endIndex is the
		// piece with the last deleted char, and a suffix survives when the range stops inside it.
		if (endPosition >= offsets[count - 1])
			endIndex = count - 1;
		else {
			endIndex = findPieceIndex(endPosition - 1);
			if (endPosition < offsets[endIndex]) {
				suffix = new TextPiece(pieces[endIndex], endPosition - offsets[endIndex - 1]);
			}
		}

		// A deletion inside one piece leaves two pieces. openGap moves later slots up one and
		// lowers their offsets by length; it asserts a free slot, so the array grows first when full.
		if (startIndex == endIndex && prefix != null && suffix != null) {
			// need to split. make space for one more piece to store suffix
			growIfFull();
			openGap(startIndex, 1, -length);
			pieces[startIndex] = prefix;
			// openGap already gave slot startIndex + 1 the old end minus length; e.g. offsets 0,
			// 10 with 4 chars deleted at 3 become 0, 3, 6.
			offsets[startIndex] = startPosition;
			pieces[startIndex + 1] = suffix;
			count++;
		} else {
			int startSlot = startIndex;
			// Slots startIndex..endIndex are all covered; the prefix and suffix reuse the first
			// one or two and the rest are dropped. E.g. offsets 0, 5, 9, 14 with 8 chars deleted
			// at 3: the prefix ends at 3, the suffix at 6, one slot is removed, and offsets become
			// 0, 3, 6.
			int containedPieces = endIndex + 1 - startIndex;

			if (prefix != null) {
				offsets[startIndex] = startPosition;
				pieces[startIndex] = prefix;
				startSlot += 1;
				containedPieces -= 1;
			}
			if (suffix != null) {
				offsets[startSlot] = startPosition + suffix.length();
				pieces[startSlot] = suffix;
				containedPieces -= 1;
			}
			// Later slots move down over the dropped ones and lose length from their offsets;
			// count is set next because removeRange leaves it.
			removeRange(endIndex + 1, containedPieces, length);
			count -= containedPieces;
		}
	}

	public void insertPiece(TextPiece piece, int offset) {
		// offset here is a slot index, not a text position; the piece goes before the one now in
		// that slot.
		Preconditions.checkState(!isFull(), "MaxFreeSpace empty.");
		Preconditions.checkElementIndex(offset, count, "Destination");
		growIfFull();
		int len = piece.length();
		openGap(offset, 1, len);
		// openGap already gave the moved slot its shifted offset; the new slot ends len after the
		// previous one.
		offsets[offset] = offsets[offset - 1] + len;
		pieces[offset] = piece;
		count += 1;
	}

	/**
	 * offset is a text position, and diff is added to every later offset, so it must equal the
	 * total length of inserted.
	 */
	public void insertPieces(int offset, int diff, TextPiece[] inserted) {
		Preconditions.checkState(remainingCapacity() > inserted.length, "Free space not enough.");
	    int addCount = inserted.length;
		// Inserting at the end needs no cut, only room for the new pieces.
		if (offset == offsets[count - 1]) {
			while (freeSlots() < addCount) {
				grow();
			}
			for (int i = 0; i < inserted.length; i++) {
				appendNoCheck(inserted[i]);
			}
			return;
		}
		int deltaCount;
		int pi = findPieceIndex(offset);
		int startOfPiece = offsets[pi - 1];
		TextPiece prefix = null;
		TextPiece suffix = null;
		// deltaCount counts the slots that replace slot pi: the inserted pieces, plus a prefix and
		// a suffix when pi is cut. Net growth is deltaCount - 1. At a piece boundary,
		// findPieceIndex returns the later piece, so there is no prefix and the suffix is that
		// whole piece.
		deltaCount = addCount;
		if (offset > startOfPiece) {
			prefix = new TextPiece(pieces[pi], 0, offset - startOfPiece);
			deltaCount++;
		}

		if (offset < offsets[pi]) {
			suffix = new TextPiece(pieces[pi], offset - startOfPiece);
			deltaCount++;
		}
		

		int backupCount = deltaCount;
		try {
			// Growth past capacity() is rethrown with the current size, the array length and the
			// slots needed.
			while (freeSlots() < backupCount - 1) {
				grow();
			}
		} catch (IllegalArgumentException e) {
			StringBuilder sb = new StringBuilder();
			sb.append("\tsize : " + count);
			sb.append(" cap : " + pieces.length);
			sb.append(" req : " + (backupCount - 1));
			throw new IllegalArgumentException(sb.toString(), e);
		}

		// Slots after pi move up to make room; slot pi and the opened slots are then filled in
		// order.
		openGap(pi + 1, deltaCount - 1, diff);
		if (prefix != null) {
			offsets[pi] = offset;
			pieces[pi] = prefix;
			pi++;
		}
		for (int i = 0; i < inserted.length; i++) {
			TextPiece piece = inserted[i];
			offsets[pi] = offsets[pi - 1] + piece.length();
			pieces[pi] = piece;
			pi++;
		}
		if (suffix != null) {
			offsets[pi] = offsets[pi - 1] + suffix.length();
			pieces[pi] = suffix;
		}
		count += deltaCount - 1;
	}

	/** extend last piece's length by len */
	public void extendLast(int len) {
		// Only the last offset changes; the last piece's own length is not touched here.
		offsets[count - 1] += len;
	}

	public boolean isHalfFull() {
		// True only at exactly 256 slots, not above.
		if (count == capacity() / 2)
			return true;
		else
			return false;
	}

	public PieceTable[] split() {
		// Only a table at exactly 512 slots splits. The first part gets slots 1..255 and the
		// second slots 256..511, each rebased to start at 0.
		Preconditions.checkState(count == capacity());
		PieceTable[] splitted = new PieceTable[2];
		int half = count / 2;

		splitted[0] = new PieceTable(this, 1, half);
		splitted[1] = new PieceTable(this, half, count);
		return splitted;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i < count; i++) {
			sb.append('[');
			TextPiece p = pieces[i];
			// Backslashes are doubled before newlines become backslash-n, so a literal backslash-n
			// in the text stays distinct from an escaped newline.
			sb.append(p.toString().replaceAll("\\\\", "\\\\\\\\").replaceAll("\\n", "\\\\n"));
			sb.append(']');
		}
		return sb.toString();
	}

	@Override
	protected TextPiece[] newPieceArray(int size) {
		return new TextPiece[size];
	}
}
