/*
 * Decodes a page whose last byte holds an entry count n, whose first bytes hold n+1 four-byte
 * positions and whose next n bytes hold one unsigned value per entry. load fills positions and
 * entryCounts from the page bytes filled by Page.load and sets cursor to 1. seek then moves cursor
 * so that positions[cursor-1] and positions[cursor] bound the given value, and it searches again
 * only when the current range does not hold that value.
 */
package com.lanrobex.shapes;

import java.io.IOException;

/**
 * A page holding a table of positions followed by one byte per entry.
 */
public final class CharPositionIndex extends Page
{


    protected PropertyParser     pageDecoder;                 // attached object creator

    /**
     * The beginning and the end positions of text that is controlled
     * for this page, plus one more.
     */
    public int[]               positions;

    public short[]             entryCounts;

    public int                 count;
    public int                 cursor;
    public ByteArrayReader             cache;


    /**
     * Creates an empty page.
     *
     * @param dataStream The surface handed to the property parser.
     */
    public CharPositionIndex(DrawingSurface dataStream)
    {

        super();
        // 102 positions and 101 entries fit the largest count load accepts: 101 entries bounded by
        // 102 positions.
        positions       =   new int[102];
        entryCounts     =   new short[101];
        cache        = new ByteArrayReader();
        pageDecoder = new PropertyParser(dataStream);
    }

    @Override
    public final void load(ChainStreamReader reader, int offset)
            throws IOException
    {
        super.load(reader, offset);
        // The count is the unsigned last byte. A count of 0 or above 101 is rejected. Example:
        // count 3 reads positions from bytes 0–15 and entries from bytes 16–18.
        count = data[511] & 0xFF;
        if (count > 0 && count <= 101) {
            for (int i = 0; i < count + 1; i++) {
                positions[i] = ByteUtil.readInt(data, i * 4);
            }
            final int start = (count + 1) * 4;
            for (int i = 0; i < count; i++) {
                entryCounts[i] = (short) (data[start + i] & 0xFF);
            }
            cursor = 1;
        } else {
            throw new UnsupportedException();
        }
    }

    public final void seek(int value)
    {
        if (cursor == 0) {
            if (value >= positions[cursor]
                    || value < positions[positions.length - 1]) {
                final int idx = ArraySearch.binarySearch(positions, value, 0,
                        count);
                // An exact hit on a boundary moves cursor one past the found index, so the value
                // becomes the start of the current range.
                if (positions[idx] == value) {
                    cursor = idx + 1;
                } else {
                    cursor = idx;
                }
            }
        } else if (cursor > 0
                && cursor <= positions.length - 1
                && (value >= positions[cursor]
                        || value < positions[cursor - 1])) {
            final int idx = ArraySearch.binarySearch(positions, value,
                    0, count);
            if (positions[idx] == value) {
                cursor = idx + 1;
            } else {
                cursor = idx;
            }
        }
    }

}
