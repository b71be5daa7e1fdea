/*
 * Keeps an ordered sequence of MathList blocks, stacked one per line, in a list of chunks, where
 * each chunk caches the summed height and length of its blocks and the sequence caches the totals
 * and the widest block. cursorAt walks those cached sums to place a BlockCursor before the block
 * that holds a given length offset. Every insertion, removal or replacement goes through a cursor,
 * which updates its chunk's sums, the sequence totals and its own running offsets together. All
 * state is guarded by the sequence's monitor, which every cursor method locks as well. A cursor
 * detects changes made by another cursor by comparing the length it expects with the current
 * total.
 */
package com.lanrobex.shapes;

import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.ListIterator;

/**
 * A list of blocks.
 * <p>
 * Each block is placed on the line after its predecessor. The blocks are kept in chunks of limited size.
 */
public class BlockSequence extends MathList {

    /**
     * A negative value means the widest block is unknown and getWidth must rescan; removals and
     * replacements reset it to -1.
     */
    protected int maxWidth;
    /**
     * Sum of every chunk's height; in this class only cursors change it, always together with the
     * height of the chunk concerned.
     */
    protected int totalHeight;
    protected int totalLength;
    
    /**
     * A run of consecutive blocks whose height and length fields hold the sums of its blocks'
     * heights and lengths, so cursorAt can skip a whole chunk in one step.
     */
    public static final class Chunk {
        int height, length;
        DoublyLinkedList<MathList> blocks;
        
        protected Chunk() {
            this.blocks = new DoublyLinkedList<MathList>();
        }
        
        @Override
        public final String toString() {
            StringBuilder result = new StringBuilder();
            result.append(getClass().getSimpleName());
            int i = 0;
            for (MathList block : blocks) {
                result.append("\n");
                result.append("\t\t").append(i++).append("-");
                result.append(block.toString());
            }
            return result.toString();
        }
    }
    
    /**
     * Never empty: the constructor adds one chunk and a cursor only drops an emptied chunk while
     * another remains, so cursorAt always has a chunk to stand in.
     */
    protected List<Chunk> chunks;
    

    public BlockSequence() {
        super();
        Chunk emptyChunk = new Chunk();
        // -1 leaves the width to be computed on the first getWidth call.
        this.maxWidth = -1;
        this.chunks = new DoublyLinkedList<Chunk>();
        this.chunks.add(emptyChunk);
    }

    /**
     * Returns the cursor between <tt>offset - 1</tt> and <tt>offset</tt>.
     * <p>
     * @param offset the offset to seek
     * @return the cursor
     */
    public final BlockCursor cursorAt(int offset) {
        synchronized (this) {
            int heightOffset;
            int seek; 
            ListIterator<Chunk> chunkIter;
            ListIterator<MathList> blockIter;
            Chunk chunk;
            chunkIter = chunks.listIterator();
            seek = 0;
            chunk = null;
            heightOffset = 0;
            // Whole chunks are skipped while the offset lies at or past their end; the last chunk
            // is never skipped, so an offset past the total length stops in it. For chunk lengths
            // 5 and 7 and offset 8, the first chunk is skipped (seek 5) and the second is kept
            // because 5 + 7 > 8.
            while (chunkIter.hasNext()) {
                chunk = chunkIter.next();
                if (chunk.length + seek <= offset && chunkIter.hasNext()) {
                    heightOffset += chunk.height;
                    seek += chunk.length;
                    continue;
                }
                break;
            }
            blockIter = chunk.blocks.listIterator();
            // Inside the chunk, blocks are skipped the same way and the iterator steps back over
            // the first block ending past the offset, so the cursor stands at that block's start.
            // Continuing with block lengths 2, 4, 1: the 2 is skipped (seek 7), the 4 ends at 11 >
            // 8, so the cursor's offset is 7, not 8.
            while (blockIter.hasNext()) {
                MathList block;
                int blockLength;
                
                block = blockIter.next();
                blockLength = block.getLength();
                if (blockLength + seek > offset) {
                    blockIter.previous();
                    break;
                }
                heightOffset += block.getHeight();
                seek += blockLength;
            }
            // The iterators are live and the cursor moves them itself; chunkIter stands just past
            // the chunk the cursor is in, as the cursor methods expect.
            return createCursor(chunkIter, chunk, blockIter, heightOffset, seek);
        }
    }

    /**
     * Factory hook, so a subclass can hand out its own BlockCursor subclass from cursorAt.
     */
    protected BlockCursor createCursor(ListIterator<Chunk> chunkIter, Chunk chunk, ListIterator<MathList> blockIter, int heightOffset, int seek) {
        return new BlockCursor(chunkIter, chunk, blockIter, heightOffset, seek);
    }

    @Override
    public int getWidth() {
        synchronized (this) {
            // The rescan visits every block while holding the lock; this works because cursorAt
            // and the cursor methods lock the same monitor, which Java allows the holding thread
            // to re-enter.
            if (this.maxWidth < 0) {
                this.maxWidth = 0;
                BlockCursor cursor = this.cursorAt(0);
                while (cursor.hasNext()) {
                    this.maxWidth = Math.max(this.maxWidth, cursor.nextBlock().getWidth());
                }
            }
            return this.maxWidth;
        }
    }

    /**
     * @return the height of the (entire) sequence 
     */
    @Override
    public int getHeight() {
        synchronized (this) {
            return this.totalHeight;
        }
    }

    @Override
    public final int getLength() {
        synchronized (this) {
            return this.totalLength;
        }
    }
    
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(this.getClass().getSimpleName()).append(" [");
        result.append("Length = ").append(this.totalLength).append(',');
        // getWidth may scan every block here when the width is unknown.
        result.append("Width = ").append(this.getWidth()).append(',');
        result.append("Height = ").append(this.getHeight()).append(',');
        result.append("]");
        int chunkNum = 0;
        for (Chunk chunk : this.chunks) {
            result.append("\n");
            result.append('\t').append(chunkNum++).append('-');
            result.append(chunk.toString());
        }
        return result.toString();
    }

    /**
     * A cursor over the blocks of this sequence.
     */
    public class BlockCursor implements BlockIterator {
        
        /**
         * The chunk the cursor stands in; chunkIter is kept positioned just past it.
         */
        protected Chunk chunk;
        protected ListIterator<Chunk> chunkIter;
        protected ListIterator<MathList> blockIter;
        /**
         * Summed length and height of every block before the cursor.
         */
        protected int offset;
        protected int heightOffset;
        /**
         * Totals this cursor believes the sequence has; its own edits keep them in step, so a
         * mismatch in getLastOffset means another cursor changed the length.
         */
        protected int expectedLength, expectedHeight;
        /**
         * lastOffset of -1 means there is no block for getLastOffset; lastLength and lastHeight
         * are what must be taken back from the running offsets if the last returned block is
         * removed or replaced.
         */
        protected int lastOffset = -1, lastHeightOffset = -1, lastLength, lastHeight;
        protected MathList lastBlock = null;
        /**
         * True when the last move was nextBlock, so the cursor stands after lastBlock; false after
         * previousBlock, where it stands before it.
         */
        protected boolean hasLast;
        
        /**
         * Creates a new cursor.
         * <p>
         * <b>The iterators are used as they are, not copied.</b>
         * <p>
         * @param chunkIter
         * @param chunk
         * @param blockIter
         * @param heightOffset
         * @param offset
         */
        public BlockCursor(ListIterator<Chunk> chunkIter, Chunk chunk, ListIterator<MathList> blockIter, int heightOffset, int offset) {
            super();
            synchronized (BlockSequence.this) {
                this.chunkIter = chunkIter;
                this.chunk = chunk;
                this.blockIter = blockIter;
                this.offset = offset;
                this.heightOffset = heightOffset;
                // A fresh cursor reports its starting offset from getLastOffset.
                this.lastOffset = this.offset;
                this.lastHeightOffset = this.heightOffset;
                this.expectedHeight = BlockSequence.this.totalHeight;
                this.expectedLength = BlockSequence.this.totalLength;
            }
        }
        
        public final void insert(MathList block) {
            synchronized (BlockSequence.this) {
                // A chunk of more than 100 blocks is split at the cursor before inserting, but not
                // when nothing lies before the cursor in that chunk.
                if (this.chunk.blocks.size() > 100 && this.blockIter.hasPrevious()) {
                    Chunk second = new Chunk();
                    // The blocks handed over by splitOff become a new chunk after the current one;
                    // their sums are recomputed and subtracted so both chunks' cached sums stay
                    // right, and the cursor continues at the new chunk's start.
                    second.blocks = this.chunk.blocks.splitOff(this.blockIter);
                    second.height = 0;
                    second.length = 0;
                    for (MathList listBlock : second.blocks) {
                        second.height += listBlock.getHeight();
                        second.length += listBlock.getLength();
                    }
                    this.chunk.height -= second.height;
                    this.chunk.length -= second.length;
                    this.chunkIter.add(second);
                    this.chunk = second;
                    this.blockIter = second.blocks.listIterator();
                }
                
                Chunk chunk = this.chunk;
                // As with ListIterator.add, the block ends up before the cursor, so the running
                // offsets move past it.
                this.blockIter.add(block);
                int height = block.getHeight();
                int length = block.getLength();
                chunk.height += height;
                chunk.length += length;
                this.heightOffset += height;
                this.offset += length;
                // Clearing the last-block state makes a following remove, set or adjustWidth
                // throw IllegalStateException.
                this.lastOffset = -1;
                this.lastHeightOffset = -1;
                this.lastBlock = null;
                BlockSequence.this.totalHeight += height;
                if (BlockSequence.this.maxWidth > 0) {
                    BlockSequence.this.maxWidth = Math.max(BlockSequence.this.maxWidth, block.getWidth());
                }
                BlockSequence.this.totalLength += length;
                // Keeping the expected totals in step stops getLastOffset from treating this
                // cursor's own insert as another cursor's change.
                this.expectedHeight += height;
                this.expectedLength += length;
            }
        }
        
        @Override
        public boolean hasNext() {
            synchronized (BlockSequence.this) {
                // A following chunk counts as more to read even when the current chunk is
                // exhausted.
                return this.chunkIter.hasNext() || this.blockIter.hasNext();
            }
        }
        
        @Override
        public boolean hasPrevious() {
            synchronized (BlockSequence.this) {
                // Without earlier blocks in this chunk, it steps chunkIter back over the current
                // chunk, asks whether any chunk lies before it, and steps forward again so
                // chunkIter stays just past the current chunk.
                boolean hasPrevious = this.blockIter.hasPrevious();
                if (!hasPrevious) {
                    this.chunkIter.previous();
                    hasPrevious = this.chunkIter.hasPrevious();
                    this.chunkIter.next();
                }
                return hasPrevious;
            }
        }
        
        public final MathList nextBlock() {
            synchronized (BlockSequence.this) {
                // At the end of a chunk the cursor moves into the next one, and chunkIter again
                // stands just past the chunk in use.
                if (!this.blockIter.hasNext()) {
                    this.chunk = this.chunkIter.next();
                    this.blockIter = this.chunk.blocks.listIterator();
                }
                // lastOffset is the returned block's start; lastLength and lastHeight let remove
                // or set take the block back off the running offsets.
                this.lastOffset = this.offset;
                this.lastHeightOffset = this.heightOffset;
                MathList block = this.blockIter.next();
                int length = block.getLength();
                int height = block.getHeight();
                this.offset += length;
                this.heightOffset += height;
                this.lastLength = length;
                this.lastHeight = height;
                this.lastBlock = block;
                this.hasLast = true;
                return block;
            }
        }
        
        private MathList previousBlock() {
            synchronized (BlockSequence.this) {
                if (!this.blockIter.hasPrevious()) {
                    // The first previous() returns the current chunk, the second the one before
                    // it, and next() hands that one back, leaving chunkIter just past the chunk
                    // the cursor now stands in.
                    this.chunkIter.previous();
                    this.chunkIter.previous();
                    this.chunk = this.chunkIter.next();
                    this.blockIter = this.chunk.blocks.descendingIterator();
                }
                MathList block = this.blockIter.previous();
                this.heightOffset -= block.getHeight();
                this.offset -= block.getLength();
                this.lastHeightOffset = this.heightOffset;
                this.lastOffset = this.offset;
                // The cursor already stands before the block, so remove and set have nothing to
                // subtract; hasLast false also tells set not to add the replacement's size.
                this.lastLength = 0;
                this.lastHeight = 0;
                this.lastBlock = block;
                this.hasLast = false;
                return block;
            }
        }
        
        /**
         * Removes the last returned block from the list.
         * @see ListIterator#remove()
         */
        @Override
        public void remove() {
            synchronized (BlockSequence.this) {
                // Only a block returned by nextBlock or previousBlock and not yet handled by
                // insert, remove, set or adjustWidth can be removed.
                if (this.lastBlock == null) {
                    throw new IllegalStateException();
                }
                this.blockIter.remove();
                // After nextBlock this steps the running offsets back over the removed block;
                // after previousBlock both amounts are zero.
                this.heightOffset -= this.lastHeight;
                this.offset -= this.lastLength;
                this.lastLength = 0;
                this.lastHeight = 0;
                this.lastOffset = -1;
                this.lastHeightOffset = -1;
            
            int length = lastBlock.getLength();
            this.chunk.length -= length;
            this.expectedLength -= length;
            BlockSequence.this.totalLength -= length;
            
            int height = lastBlock.getHeight();
            this.chunk.height -= height;
            this.expectedHeight -= height;
            BlockSequence.this.totalHeight -= height;
            
            // The removed block may have been the widest, so the width is rescanned on demand.
            BlockSequence.this.maxWidth = -1;
            
            this.lastBlock = null;
            
            // An emptied chunk is dropped unless it is the only one left; chunkIter.remove() drops
            // the chunk it last returned, which is the current one.
            if (this.chunk.blocks.size() == 0 && BlockSequence.this.chunks.size() > 1) {
                this.chunkIter.remove();
                // The cursor moves to the start of the next chunk or, if none follows, to the
                // preceding chunk, with chunkIter stepped forward again so it stays just past the
                // cursor's chunk.
                if (this.chunkIter.hasNext()) {
                    this.chunk = this.chunkIter.next();
                    this.blockIter = this.chunk.blocks.listIterator();
                }
                else {
                    this.chunk = this.chunkIter.previous();
                    this.blockIter = this.chunk.blocks.descendingIterator();
                    this.chunkIter.next();
                }
            }
            }
        }
        
        /**
         * Reads the block after the cursor and steps back over it, so the cursor ends where it was
         * with that block as the last returned one, ready for set or remove without moving the
         * offsets.
         */
        public final MathList currentBlock() {
            synchronized (BlockSequence.this) {
                this.nextBlock();
                return this.previousBlock();
            }
        }
        
        /**
         * @return the offset of the last returned block
         */
        public final int getLastOffset() {
            // Not locked; a length different from the one this cursor expects means another cursor
            // changed the sequence. Only the length is compared, not the height.
            if (this.expectedLength != BlockSequence.this.totalLength) {
                throw new ConcurrentModificationException();
            }
            // lastOffset is -1 after insert, remove, set or adjustWidth until the cursor moves
            // again.
            if (this.lastOffset < 0) {
                throw new IllegalStateException();
            }
            return this.lastOffset;
        }
        
        @Override
        public int nextIndex() {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public int previousIndex() {
            throw new UnsupportedOperationException();
        }

        /**
         * Releases the last returned block after its size changed; a width change drops the cached width.
         */
        @Override
        public final void adjustWidth(int reportWidth, int reportHeight) {
            synchronized (BlockSequence.this) {
                if (this.lastBlock == null) {
                    throw new IllegalStateException();
                }
                // reportHeight is added as it stands to the chunk height, the total and the
                // expected height, and to the running height offset only when the cursor stands
                // after the block.
                int newHeight = reportHeight;
                if (this.hasLast) {
                    this.heightOffset += newHeight;
                }
                this.lastLength = 0;
                this.lastHeight = newHeight;
    
                this.lastOffset = -1;
                this.lastHeightOffset = -1;
                
                this.chunk.height += newHeight;
                this.expectedHeight += newHeight;
                BlockSequence.this.totalHeight += newHeight;
                
                // Any non-zero width report makes getWidth rescan.
                if (reportWidth != 0) {
                    BlockSequence.this.maxWidth = -1;
                }
    
                this.lastBlock = null;
            }
        }
        
        @Override
        public Object next() {
            return this.nextBlock();
        }
        
        @Override
        public Object previous() {
            return this.previousBlock();
        }
        
        @Override
        public void add(Object e) {
            this.insert((MathList) e);
        }
        
        @Override
        public void set(Object block2) {
            MathList block = (MathList) block2;
            
            synchronized (BlockSequence.this) {
                if (this.lastBlock == null) {
                    throw new IllegalStateException();
                }
                this.blockIter.set(block);
                // Takes the old block's size back off the running offsets and, when the cursor
                // stands after the block, adds the new one's, so the offsets match the position
                // after the replacement.
                this.heightOffset -= this.lastHeight;
                this.offset -= this.lastLength;
                if (this.hasLast) {
                    this.heightOffset += block.getHeight();
                    this.offset += block.getLength();
                }
                this.lastLength = 0;
                this.lastHeight = 0;
    
                this.lastOffset = -1;
                this.lastHeightOffset = -1;
                
                // Chunk, total and expected sums change by the size difference: replacing a
                // length-3 block with a length-5 one adds 2 to each.
                int diff = block.getLength() - this.lastBlock.getLength();
                this.chunk.length += diff;
                this.expectedLength += diff;
                BlockSequence.this.totalLength += diff;
                
                diff = block.getHeight() - this.lastBlock.getHeight();
                this.chunk.height += diff;
                this.expectedHeight += diff;
                BlockSequence.this.totalHeight += diff;
                
                BlockSequence.this.maxWidth = -1;
    
                this.lastBlock = null;
            }
        }
        
    }

    @Override
    public final BlockIterator getChild(int offset) {
        return this.cursorAt(offset);
    }
    
}
