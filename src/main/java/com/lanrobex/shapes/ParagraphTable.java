/*
 * Decodes one paragraph page loaded through Page.load and tracks which entry a character position
 * falls in. load reads the entry count from the page's last byte, then count+1 boundary offsets
 * from the page start and one property byte per entry, and sets cursor to 1. seekParagraph moves
 * cursor by binary search over those boundaries whenever a position lies outside the current
 * entry.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class ParagraphTable extends Page {

    public int[] pageOffsets = new int[30];
    public short[] paragraphProps = new short[29];

    public int count;
    public int cursor;
    public ByteArrayReader pap = new ByteArrayReader(); 
    public SprmProcessor cache;
    public ChainStreamReader stream;

    public ParagraphTable(DrawingSurface surface, ChainStreamReader stream) {
        cache = new SprmProcessor(surface); 
        this.stream = stream;
    }

    @Override
    public final void load(ChainStreamReader reader, int offset) throws IOException {
        super.load(reader, offset);
        
        //get node count;
        count = data[511] & 0xFF;
        // Counts outside 1..29 are rejected because pageOffsets holds at most 30 boundaries and
        // paragraphProps 29 entries.
        if (count <= 0 || count > 29) {
            throw new KeyMismatchException("Unknow paragraph count : " + count);
        }
        
        for (int index = 0; index < count + 1; ++index) {
            pageOffsets[index] = ByteUtil.readInt(data, index * 4);
        }
        
        // Property bytes follow the offsets, one every 13 bytes. With count 2, the offsets fill
        // bytes 0–11 and props come from bytes 12 and 25.
        int start = (count + 1) * 4;
        for (int index = 0; index < count; ++index) {
            paragraphProps[index] = (short) (data[start + index * 13] & 0xFF);
        }
        
        cursor = 1;
    }
    
    public final void seekParagraph(int cp) {
        if (cursor == 0) {
            if (cp < this.pageOffsets[this.pageOffsets.length - 1] || this.pageOffsets[cursor] <= cp) {
            	int index = ArraySearch.binarySearch(pageOffsets, cp, 0, count);
                if (pageOffsets[index] == cp) {
                    cursor = index + 1;
                } else {
                    cursor = index;
                }
            }
        } else if (cursor > 0 && cursor <= pageOffsets.length - 1) {
            // The cursor stays put while pageOffsets[cursor-1] <= cp < pageOffsets[cursor].
            // Otherwise, an exact match on a boundary puts cursor just after it, and any other
            // search result becomes the cursor directly.
            if (cp < this.pageOffsets[cursor - 1] || this.pageOffsets[cursor] <= cp) {
            	int index = ArraySearch.binarySearch(pageOffsets, cp, 0, count);
            	if (pageOffsets[index] == cp) {
                    cursor = index + 1;
                } else {
                    cursor = index;
                }
            }
        }
    }
}
