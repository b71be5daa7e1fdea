/*
 * Walks document text one character at a time through a piece table that maps character positions
 * to byte offsets in a stream, with one or two bytes per character in each piece. seek must run
 * first: it finds the piece holding a position, loads the 512-byte block containing its byte
 * offset and moves both cursors to that position. readChar then crosses block and piece boundaries
 * as needed, and the token methods decode the property record that the paragraph table's cursor
 * points to.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.Arrays;

import junit.framework.Assert;

public final class TextIterator {
	PositionCursor reader;

	private PieceCursor decoder;
	private int pieceIndex;
	private OffsetTable pieceTable;
	private Windows1252Reader chunk;
	private ChainStreamReader stream;
	private int offset;

	int position;

	public TextIterator(ChainStreamReader documentStream, DrawingSurface drawings,
			OffsetTable offsets, PositionValueTable pieces,
			PositionValueTable positions, ChainStreamReader tableStream) {
		this.stream = documentStream;
		this.pieceTable = offsets;
		this.chunk = new Windows1252Reader();
		this.reader = new PositionCursor(documentStream, offsets, positions,
				drawings, tableStream);
		this.decoder = new PieceCursor(documentStream, offsets, pieces, drawings);
	}

	/** [ [start,end) , piece ] */

	public void seek(int start) throws IOException {
		position = start;

		pieceIndex = pieceTable.findSegment(start);

		if (pieceIndex < 0 || pieceIndex >= pieceTable.entries.length
				|| pieceIndex + 1 >= pieceTable.offsets.length) {
			throw new KeyMismatchException(
					"Start enumeration CP : "
							+ start
							+ " is not in mapping(PLC) : "
							+ Arrays.toString(pieceTable.offsets));
		}

		{
			int segmentStart = pieceTable.offsets[pieceIndex];
			int segmentEnd = pieceTable.offsets[pieceIndex + 1];
			PointerRecord segment = pieceTable.entries[pieceIndex];
			// Pieces flagged absolute use two bytes per character, others one: character 10 of a
			// piece stored at byte 2048 sits at 2058, or 2068 when two-byte.
			int bpc = segment.absolute ? 2 : 1;

			int cpdistance = start - segmentStart;

			offset = segment.value + bpc * cpdistance;

			// The block is reloaded only when it differs from the one already held.
			int block = offset / 512;

			if (chunk.pageIndex != block) {
				chunk.reloadBuffer(stream, block, segment.absolute);
			}

			chunk.seekTo(offset, segmentEnd - segmentStart);

			decoder.seek(start);
			reader.seek(start);
		}
	}

	public void syncDecoder() throws IOException {
		if (offset == decoder.position) {
			decoder.advance();
		}
	}

	public char readChar() throws IOException {
		if (chunk.atEnd()) {
			{
				// The block is used up but the piece is not, so the next block is loaded and its
				// limit set to the characters left in the piece.
				if (position < pieceTable.offsets[pieceIndex + 1]) {
					chunk.loadBuffer(stream, chunk.pageIndex + 1);
					chunk.setLimit(pieceTable.offsets[pieceIndex + 1]
							- position);
				} else {
					// Moving past the last piece loads nothing new.
					++pieceIndex;

					if (pieceIndex != pieceTable.entries.length) {

						if (pieceIndex > pieceTable.entries.length
								|| pieceIndex + 1 >= pieceTable.offsets.length) {
							throw new KeyMismatchException();
						}

						PointerRecord point = pieceTable.entries[pieceIndex];

						offset = point.value;
						int blockIndex = offset / 512;

						// read the new block if it is not loaded.
						if (chunk.pageIndex != blockIndex) {
							chunk.reloadBuffer(stream, blockIndex,
									point.absolute);
						}

						int limit = pieceTable.offsets[pieceIndex + 1]
								- pieceTable.offsets[pieceIndex];
						chunk.seekTo(offset, limit);
					}
				}
			}
		}

		char c = chunk.readChar();
		offset = chunk.advance();
		++position;

		return c;
	}

	public StyleFlags readNextToken() throws IOException {
		if (reader.atEnd) {
			throw new AssertionError();
		}
		ParagraphTable page = reader.reader;
		Assert.assertTrue(page.cursor - 1 <= page.count);
		if (page.cursor < 2 || page.cursor - 2 >= page.paragraphProps.length) {
			throw new KeyMismatchException();
		}
		// Entries hold word offsets, so doubling gives the record's byte start; zero means no
		// property record, and null is returned.
		short start = (short) (page.paragraphProps[page.cursor - 2] * 2);
		if (start != 0) {
			loadRecord(page, start);
			return page.cache.parseProperties(page.pap, page.stream);
		}
		return null;
	}

	private static void loadRecord(ParagraphTable page, int start)
			throws IOException {
		if (start < 0 || start >= page.data.length) {
			throw new KeyMismatchException();
		}
		short length = (short) (0xff & page.data[start]);
		// a zero first byte means the next byte holds the length in words
		if (length == 0) {
			if (start + 1 >= page.data.length) {
				throw new KeyMismatchException();
			}
			short wordLength = (short) (0xff & page.data[start + 1]);
			if (start + 2 + wordLength * 2 > page.data.length) {
				throw new KeyMismatchException();
			}
			page.pap.setBuffer(page.data, start + 2, wordLength * 2);
		} else {
			// Otherwise the first byte counts words including itself, so the record spans length *
			// 2 - 1 bytes after it: a first byte of 3 gives 5 bytes.
			if (start + length * 2 > page.data.length) {
				throw new KeyMismatchException();
			}
			page.pap.setBuffer(page.data, start + 1, length * 2 - 1);
		}
	}

	public void readInto(GraphicsStateStack graphics) throws IOException {
		if (reader.atEnd) {
			throw new AssertionError();
		}
		ParagraphTable page = reader.reader;
		Assert.assertTrue(page.cursor - 1 <= page.count);
		if (page.cursor < 2 || page.cursor - 2 >= page.paragraphProps.length) {
			throw new KeyMismatchException();
		}
		short start = (short) (page.paragraphProps[page.cursor - 2] * 2);
		if (start != 0) {
			loadRecord(page, start);
			page.cache.applySprmsToRange(page.pap, page.stream, graphics);
		}
	}

	public DocRunProperties lookup(AnchoredRun rec) throws IOException {
		return decoder.getProperties(rec);
	}

	/**
	 * Compares the current byte offset with the paragraph cursor's position; they are equal once
	 * the end is reached.
	 */
	public boolean isNotAtEnd() {
		return offset != reader.position;
	}

	public boolean isNotAtSegmentEnd() {
		return offset != decoder.position;
	}
}
