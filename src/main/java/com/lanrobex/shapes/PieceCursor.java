/*
 * Walks formatted text positions through a piece table and its property pages. plcf maps character
 * positions to pieces, each with a start value and a flag that doubles the byte width; pieces maps
 * positions to property pages; propCursor holds the loaded page. seek places everything at a
 * character position, and advance moves position to the next property boundary, stepping into the
 * following piece when the current one ends. getProperties decodes the run properties for the
 * entry before the page cursor. Bad offsets raise KeyMismatchException, and broken page invariants
 * raise AssertionError.
 */
package com.lanrobex.shapes;

import java.io.IOException;

import junit.framework.Assert;

public final class PieceCursor {

    protected OffsetTable plcf;
    protected int pieceStart;
    protected int pieceEnd;
    protected PositionValueTable pieces;
    protected ChainStreamReader stream;
    protected int fileIndex;
    protected boolean exhausted;
    protected CharPositionIndex propCursor;
    protected int pieceIndex;
    protected int position;


    public PieceCursor(ChainStreamReader stream, OffsetTable plcf, PositionValueTable fc, DrawingSurface r) {
        this.stream = stream;
        this.plcf = plcf;
        this.pieces = fc;
        this.propCursor = new CharPositionIndex(r);
    }


    /**
     * A missing page sets exhausted and leaves the cursor untouched. A page is reloaded only when
     * it differs from the one already loaded.
     */
    private void seekPiece(int charPos) throws IOException {
        pieceIndex = pieces.findIndex(charPos);
        if (pieceIndex == -1) {
            exhausted = true;
            return;
        } else {
            exhausted = false;
        }

        int file = pieces.values.get(pieceIndex);
        if (propCursor.pageIndex != file) {
            propCursor.load(stream, file);
            if (pieceIndex >= pieces.positions.getSize() - 1) {
                throw new AssertionError();
            }
        }
        propCursor.seek(charPos);
    }


    /**
     * Uses entryCounts[cursor - 2] doubled as a byte offset into the page, where 0 means default
     * properties. For example, an entry of 10 gives offset 20: data[20] is the length, and the
     * property bytes start at 21. Both the offset and offset + 1 + length must stay within the
     * page data.
     */
    public DocRunProperties getProperties(AnchoredRun cursor) throws IOException {
        if (exhausted) {
            throw new AssertionError();
        }
        Assert.assertTrue(propCursor.cursor - 1 <= propCursor.count);
        short offset = (short) (propCursor.entryCounts[propCursor.cursor - 2] * 2);
        if (offset != 0) {
            if (offset < 0 || offset >= propCursor.data.length) {
                throw new KeyMismatchException();
            }
            short length = (short) (0xff & propCursor.data[offset]);
            if (offset + 1 + length > propCursor.data.length) {
                throw new KeyMismatchException();
            }
            propCursor.cache.reset(propCursor.data, offset + 1, length);
            return propCursor.pageDecoder.parseCharacter(propCursor.cache, cursor);
        }
        return new DocRunProperties();
    }


    /**
     * At pieceEnd, it moves to the next plcf entry. An absolute entry doubles the width: offsets
     * 100 and 150 with value 4000 give pieceEnd 4100. The loop repeats while seekPiece finds no
     * page.
     */
    public void advance() throws IOException {
        if (position == pieceEnd) {
            do {
                if (fileIndex + 1 >= plcf.entries.length) {
                    throw new KeyMismatchException();
                }
                ++fileIndex;
                PointerRecord entry = plcf.entries[fileIndex];
                int pieceScale = entry.absolute ? 2 : 1;
                int pieceLength = (plcf.offsets[fileIndex + 1] - plcf.offsets[fileIndex]);
                pieceStart = entry.value;
                pieceEnd = pieceStart + pieceScale * pieceLength;
                seekPiece(pieceStart);
                position = pieceStart;
            } while (exhausted && fileIndex + 1 <= plcf.entries.length);
        }
        if (fileIndex + 1 <= plcf.entries.length) {
            // Advance cursor
            if (propCursor.positions[propCursor.count] <= position) {
                ++pieceIndex;
                if (pieceIndex >= pieces.values.getSize()) {
                    throw new AssertionError();
                }
                propCursor.load(stream, pieces.values.get(pieceIndex));
                if (propCursor.positions[0] != position) {
                    throw new AssertionError();
                }
            }
            Assert.assertTrue(propCursor.cursor <= propCursor.count);
            int charPos = propCursor.positions[propCursor.cursor];
            // A boundary beyond the piece is clipped, so position never passes pieceEnd.
            if (charPos > pieceEnd) {
                propCursor.seek(charPos);
                position = pieceEnd;
            } else {
                propCursor.seek(charPos);
                position = charPos;
            }
        }
    }


    /**
     * Converts a character position to a byte position. With offsets[f] = 100, charPos 110, value
     * 4000 and an absolute entry, position becomes 4020.
     */
    public void seek(int charPos) throws IOException {
        fileIndex = plcf.findSegment(charPos);
        if (fileIndex >= 0 && fileIndex < plcf.entries.length && fileIndex + 1 < plcf.offsets.length) {
            PointerRecord entry = plcf.entries[fileIndex];
            int pieceScale = entry.absolute ? 2 : 1;
            int pieceLength = (plcf.offsets[fileIndex + 1] - plcf.offsets[fileIndex]);
            int offsetIntoPiece = charPos - plcf.offsets[fileIndex];
            // Bytes, not characters.
            position = entry.value + offsetIntoPiece * pieceScale;
            pieceStart = entry.value;
            pieceEnd = pieceStart + pieceScale * pieceLength;
            seekPiece(position);
            propCursor.seek(position);
        } else {
            throw new KeyMismatchException();
        }
    }


}
