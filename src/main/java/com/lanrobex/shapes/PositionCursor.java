/*
 * Moves a read position through segmented storage: the offset table maps a logical index to a
 * block, the block's pointer record gives a start value and a stride, and the chunk index maps
 * that position to a data page. `seek` must run before `next`, because it sets the block, the
 * position and its end, and loads the paragraph reader. After that, `next` walks forward one
 * paragraph at a time. It loads a new page only when the current page's end offset is passed, and
 * it moves to a later block once the current block's range is used up.
 */
package com.lanrobex.shapes;

import java.io.IOException;

import junit.framework.Assert;

/**
 * 对分段存储的顺序访问游标，跳到新的块时，若所在页不同则重新加载数据缓冲区
 */
public final class PositionCursor
{
    /**
     * Supplies the page data that the paragraph reader loads.
     */
    private ChainStreamReader source;
    private OffsetTable entries;
    private PositionValueTable chunkIndex;

    public PositionCursor(ChainStreamReader source, OffsetTable entries, PositionValueTable chunkIndex, DrawingSurface surface,
                          ChainStreamReader meta)
    {
        this.source = source;
        this.entries = entries;
        this.chunkIndex = chunkIndex;
        reader = new ParagraphTable(surface, meta);
    }

    /**
     * Index into the offset table's entries for the block that holds the current position.
     */
    protected int blockIndex;
    protected int position;
    private int start;
    private int end;

    ParagraphTable reader;
    private int ordinal;
    /**
     * Set when the chunk index has no entry for the requested position, so no page is loaded for
     * it.
     */
    boolean atEnd;



    public final void seek(int targetIndex) throws IOException
    {
        // An absolute record spaces entries two units apart, otherwise one. For example, value
        // 100, segment 10 to 14, target 12 gives position 104, start 100 and end 108.
        this.blockIndex = entries.findSegment(targetIndex);
        if(blockIndex < entries.entries.length)
        {
            int segStart = entries.offsets[blockIndex];
            int segEnd = entries.offsets[this.blockIndex + 1];
            PointerRecord record = entries.entries[this.blockIndex];
            boolean direct = record.absolute;
            int step = (direct ? 2 : 1);
            int segCount = segEnd - segStart;
            int rel = targetIndex - segStart;
            this.position = record.value + rel * step;
            this.start = record.value;
            this.end = this.start + step * segCount;
            this.loadEntry(this.position);
            if (!this.atEnd)
                this.reader.seekParagraph(this.position);
        }
        else
        {
            // A target past the last block has no record to read.
            throw new UnsupportedException();
        }
    }

    private void loadEntry(int targetOffset) throws IOException
    {
        // A result of -1 marks the position as outside every chunk, and no page load or paragraph
        // seek is done.
        this.ordinal = this.chunkIndex.findIndex(targetOffset);
        if(this.ordinal == -1)
        {
            this.atEnd = true;
        }
        else
        {
            this.atEnd = false;
            int chunk = this.chunkIndex.values.get(this.ordinal);
            // The page is reloaded only when the chunk differs, so repeated seeks within one page
            // reuse the loaded data.
            if(this.reader.pageIndex != chunk)
            {
                this.reader.load(this.source, chunk);
                Assert.assertTrue(this.ordinal < this.chunkIndex.positions.getSize() - 1);
            }

            this.reader.seekParagraph(targetOffset);
        }
    }

    private void advanceBlock() throws IOException
    {
        // Steps to each later block in turn until one whose start resolves to a chunk, and resets
        // start, end and position from that block's record.
        while(this.blockIndex + 1 < this.entries.entries.length)
        {
            ++this.blockIndex;
            PointerRecord record = this.entries.entries[this.blockIndex];
            boolean direct = record.absolute;
            int step = (direct ? 2 : 1);
            int segCount = this.entries.offsets[this.blockIndex + 1] - this.entries.offsets[this.blockIndex];
            this.start = record.value;
            this.end = this.start + step * segCount;
            this.loadEntry(this.start);
            this.position = this.start;
            if (!this.atEnd || this.blockIndex + 1 > this.entries.entries.length)
                return;
        }

        // Reached when no remaining block maps to a chunk.
        throw new UnsupportedException();
    }

    public final void next() throws IOException
    {
        if (this.position == this.end || this.atEnd)
            this.advanceBlock();

        while(this.blockIndex + 1 <= this.entries.entries.length)
        {
            // The entry at `count` is the end offset of the loaded page; once the position reaches
            // it, the next chunk in order is loaded, and it must begin exactly at the position.
            if(this.reader.pageOffsets[this.reader.count] <= this.position)
            {
                ++this.ordinal;
                Assert.assertTrue(this.ordinal < this.chunkIndex.values.getSize());
                this.reader.load(this.source, this.chunkIndex.values.get(this.ordinal));
                Assert.assertEquals(this.reader.pageOffsets[0], this.position);
            }

            Assert.assertTrue(this.reader.cursor <= this.reader.count);
            int offset = this.reader.pageOffsets[this.reader.cursor];
            // A paragraph beyond the block's end belongs to a later block, so the cursor moves on
            // instead of returning it.
            if (offset <= this.end)
            {
                this.reader.seekParagraph(offset);
                this.position = offset;
                return;
            }

            this.advanceBlock();
        }
    }
}
