/*
 * Stores appended text in a two-level tree. The TextTree is a cumulative list of LimitedList
 * nodes, and each node holds CharSlice pieces of at most 512 characters that view a pooled text
 * buffer; both levels keep running character counts. setText appends text: it tops up the last
 * piece, then adds new pieces and nodes, updating the counts under the tree lock. subText returns
 * a TextSlice, a live view that walks the pieces with a cached cursor, so reading characters in
 * order needs no new search.
 */
package com.lanrobex.shapes;

import android.text.GetChars;

import java.io.IOException;

public final class TextTree extends CumulativeList<LimitedList>
        implements AppendableText {

    @Override
    public final String toString() {
        final StringBuilder b = new StringBuilder("-----TextTree------\n");
        // Entries start at index 1, matching the code elsewhere that reads cumulative[i - 1] as
        // the count before entry i.
        for (int p = 1; p < size; p++) {
            final LimitedList node = elements[p];

            b.append("TextNode " + p + " " + cumulative[p] + "\n");
            for (int q = 1; q < node.size; q++) {
                final CharSlice piece = (CharSlice) node.elements[q];
                b.append("TextPiece " + q + " " + node.cumulative[q] + " "
                        + piece.substring(0, piece.length) + "\n");
            }
        }

        return b.toString();
    }

    protected BufferPool pool = new BufferPool(true);

    /**
     * An empty node is appended so that the loop in setText, which reads elements[size - 1]
     * without checking, always finds a last node.
     */
    public TextTree(final String text, boolean flag) throws IOException {
        final LimitedList list = new LimitedList();
        append(list);
    }

    @Override
    protected final int initialSize() {
        return 2;
    }

    /**
     * The view is not a copy: it reads the tree's pieces on each access, with positions counted
     * from start.
     */
    @Override
    public final CharSequence subText(final int start,
            final int count) {
        return new TextSlice(start, count);
    }

    @Override
    public final void setText(final CharSequence c) {
        Preconditions.checkArgument(c.length() != 0);

        final EditableText v = pool.acquire();
        // voffset records the buffer size before c is written, and the slices below are cut from
        // the buffer from that offset onward.
        int voffset = v.size();
        v.setText(c);

        final int clength = c.length();
        int coffset = 0;

        /*
         * Fill up the last slice first.
         */
        LimitedList lastNode = size == 0 ? null : elements[size - 1];

        CharSlice lastSlice = lastNode != null && lastNode.size != 0
                ? lastNode.elements[lastNode.size - 1] : null;
        // Tops up the last piece to 512 characters first. For example, a piece of 500 characters
        // and 30 new characters gives n = 12, and the loop below then adds one piece of 18.
        if (lastSlice != null) {
            final int r = 512 - lastSlice.size();
            final int n = Math.min(r, clength - coffset);

            // The slice, node and tree counters move together under the tree lock, which size()
            // also holds.
            synchronized (this) {
                lastSlice.extend(n);

                lastNode.increment(n);
                cumulative[size - 1] += n;

                coffset += n;
                voffset += n;
            }
        }

        while (coffset < clength) {
            /*
             * Create a slice, does not have to be 512 characters, can be fewer!
             */
            final int n = Math.min(512, clength - coffset);
            final CharSlice slice = new CharSlice(v, voffset, n);

            /*
             * Add to the BTree cumulative until you are out of chars. If
             * necessary add another LimitedList.
             */
            voffset += n;
            coffset += n;

            synchronized (this) {
                LimitedList node = elements[size - 1];

                // When the last node is full, a new empty node is appended and the piece goes
                // there; the count is always added to the last entry.
                if (node.isFull()) {
                    /*
                     * INSERT NEW NODE
                     */
                    node = new LimitedList();
                    append(node);
                }

                node.append(slice);

                cumulative[size - 1] += slice.size();
            }
        }
    }

    /**
     * Reads the last running count, which is the total length, under the same lock setText uses,
     * so it does not read the count in the middle of an update.
     */
    @Override
    public final int size() {
        synchronized (this) {
            return cumulative[size - 1];
        }
    }

    @Override
    protected final LimitedList[] createArray(final int size) {
        Preconditions.checkArgument(size <= Integer.MAX_VALUE);
        return new LimitedList[size];
    }

    final class TextSlice implements CharSequence, GetChars {

        /**
         * length is clipped to what remains after start, and seek(0) places the cursor on the
         * first character.
         */
        public TextSlice(int start, int length) {
            Preconditions.checkPositionIndex(start, size(), "index");
            Preconditions.checkArgument(length >= 0);
            Preconditions.checkArgument(start + length <= size());
            this.start = start;
            this.length = Math.min(length, TextTree.this.size() - start);
            this.seek(0);
        }

        int start;

        int length;

        /* for optimizing charAt */
        int position; // always equals the position of the charAt() char

        /**
         * Together with pieceIndex, piece and offset, this forms the cursor: the node, the piece
         * within it, and the index of the next character within that piece.
         */
        int sliceIndex;

        int pieceIndex;

        /* current */
        CharSlice piece;

        int offset;

        /**
         * Finds position in two steps: first the node by absolute index, then the piece by the
         * index relative to that node's start, with offset as the remainder. For example, with
         * start 0, no characters before the node and a first piece of 512, position 600 gives
         * offset 600 - 0 - 512 = 88.
         */
        private void seek(final int position) {
            this.position = position;
            this.sliceIndex = TextTree.this.indexFor(position + start);

            final LimitedList node = TextTree.this.elements[sliceIndex];
            this.pieceIndex = node.indexFor(position + start
                    - TextTree.this.cumulative[sliceIndex - 1]);
            this.piece = node.elements[pieceIndex];
            this.offset = (position)
                    + (start - TextTree.this.cumulative[sliceIndex - 1] - node.cumulative[pieceIndex
                            - 1]);
        }

        /**
         * Moves to the next piece, or to piece 1 of the next node once past a node's last piece.
         * At the end of the view it does nothing, leaving the cursor on the exhausted piece.
         */
        private void advance() {
            if (position < length) {
                pieceIndex++;
                offset = 0;

                if (pieceIndex == TextTree.this.elements[sliceIndex].size) {
                    Preconditions.checkState((sliceIndex + 1) < TextTree.this.size);
                    sliceIndex += 1;
                    pieceIndex = 1;
                    offset = 0;
                    piece = this.outerTree().elements[sliceIndex].elements[pieceIndex];

                } else {
                    piece = TextTree.this.elements[sliceIndex].elements[pieceIndex];
                }
            }
        }

        @Override
        public final int length() {
            return this.length;
        }

        @Override
        public final char charAt(int index) {
            final int length = length();

            Preconditions.checkPositionIndex(index, length, "index");
            // Only reads that are not in sequence pay for a seek; a read at the cursor just steps
            // it forward.
            if (position != index) {
                seek(index);
            }

            final char c = piece.charAt(offset);
            offset += 1;
            position += 1;

            // Stepping onto the next piece now keeps offset valid for the next read in sequence.
            if (offset == piece.size()) {
                advance();
            }

            return c;
        }

        /**
         * The second argument is used as an end index: the result starts at this.start + start and
         * holds length - start characters.
         */
        @Override
        public final CharSequence subSequence(final int start, final int length) {
            Preconditions.checkPositionIndexes(start, length, this.length);
            return new TextSlice(this.start + start, length - start);
        }

        @Override
        public final void getChars(final int srcBegin, final int srcEnd,
                final char[] dst, final int dstBegin) {
            Preconditions.checkArgument(dst.length - dstBegin >= srcEnd
                    - srcBegin);
            Preconditions.checkPositionIndexes(srcBegin, srcEnd, this.length);

            if (position != srcBegin) {
                seek(srcBegin);
            }

            int srcPosition = srcBegin;
            int dstPosition = dstBegin;
            while (srcPosition < srcEnd) {
                // Each chunk stops at the end of the current piece or at the end of the requested
                // range, whichever comes first.
                int n = Math.min(srcEnd - srcPosition,
                        piece.length - this.offset);
                piece.getChars(offset, offset + n, dst, dstPosition);

                offset += n;
                position += n;

                srcPosition += n;
                dstPosition += n;

                if (this.offset == piece.size()) {
                    advance();
                }
            }
        }

        /**
         * Convert a subsequence to a String object
         */
        @Override
        public final String toString() {
            final StringBuilder b = new StringBuilder(length);

            // Always rebuilds the string from the start, which leaves the cursor at the end
            // afterwards.
            if (position != 0) {
                seek(0);
            }
            int n;

            while (position < length) {
                n = Math.min(piece.size() - this.offset, length - position);
                b.append(piece.substring(offset, offset + n));
                offset += n;
                position += n;

                if (this.offset == piece.size()) {
                    advance();
                }
            }
            return b.toString();
        }

        private TextTree outerTree() {
            return TextTree.this;
        }
    }
}
