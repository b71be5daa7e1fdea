package com.lanrobex.shapes;

import android.text.GetChars;

import java.io.IOException;
import java.util.Vector;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import junit.framework.Assert;

/**
 * A B-Tree containing all the pieces of a story.
 */
public final class PieceTree extends PieceList<PieceTable> implements DrawingSink
{
    /**
     * The backing text revision comprising the content
     */
    public TextRevision revision;

    /**
     * Set by the first insert or removal; from then on appendText is refused.
     */
    private boolean dirty;

    /**
     * Leaves in the tree and pieces in a leaf are used from slot 1. offsets[i - 1] is where entry
     * i starts and offsets[i] is where it ends, so every lookup below subtracts offsets[index -
     * 1].
     */
    public PieceTree(CancelToken abortToken, String tag, boolean isRTL) throws IOException
    {
        revision = new TextRevision(abortToken, tag, true);

        dirty = false;

        // add an initial piece-table
        appendNoCheck(new PieceTable());
    }

    /**
     * The tree has no capacity limit.
     */
    @Override
    final protected int capacity()
    {
        // The tree never counts as full by capacity; slots are added with grow() when they run
        // out.
        return Integer.MAX_VALUE;
    }

    /**
     * Creates a charsequence for a buffered range of characters.
     *
     * @param offset The start coordinate of the range
     */
    @Override
    public final CharSequence extractText(int offset, int length)
    {
        // Characters are read from the pieces only when requested; nothing is copied here.
        return new RangeReader(offset, length);
    }

    /**
     * Appends initial content; only allowed before any edit.
     */
    @Override
    public final void appendText(CharSequence text)
    {
        // Empty text is rejected, and appending is only allowed while the tree has never been
        // edited.
        Preconditions.checkArgument(text.length() != 0);
        Preconditions.checkState(!dirty);

        // New text goes to the end of the append buffer, so start is where the new characters
        // begin in it.
        final TextBuffer buf = revision.appendBuffer;

        int start = buf.length();
        buf.append(text);

        int cursor = 0;
        int len = text.length();

        // Always extend the last piece of the last leaf before adding new pieces.
        final PieceTable leaf = count == 0 ? null : pieces[count - 1];
        // Only the last piece can be extended, because before any edit its characters end where
        // the new text starts in the append buffer.
        final TextPiece piece = leaf == null || leaf.count == 0 ? null
                : leaf.pieces[leaf.count - 1] ;

        // A piece holds at most 512 chars. A 500-char last piece takes 12 chars of a 30-char
        // append, and the other 18 form a new piece.
        if (piece != null)
        {
            // Fill the last piece first.
            final int lenInPiece = Math.min(len, 512 - piece.length());

            // The piece, its leaf's last offset and the leaf's end in the tree change together
            // under the tree lock, which appendNode also holds.
            synchronized(this)
            {
                piece.extend(lenInPiece);
                pieces[count - 1].extendLast(lenInPiece);
                offsets[count - 1] += lenInPiece;
            }

            cursor += lenInPiece;
            start += lenInPiece;
        }

        // The remaining text is cut into 512-char pieces with a shorter last one, so 1100 chars
        // give 512, 512 and 76.
        for(; cursor < len; )
        {
            int segLen = Math.min(512, len - cursor);
            TextPiece seg = new TextPiece(buf, start, segLen);

            start += segLen;
            cursor += segLen;
            appendNode(seg);
        }
    }

    /**
     * Appends a piece to the last leaf, adding a new leaf first if needed.
     */
    synchronized private void appendNode(TextPiece piece)
    {
        PieceTable newLeaf;
        PieceTable candidate = pieces[count - 1];
        // A leaf filled by appending stops at half full, which leaves room in it for later inserts
        // without a split.
        if(candidate.isHalfFull())
        {
            newLeaf = new PieceTable();
            append(newLeaf);
        }
        else
        {
            newLeaf = candidate;
        }
        newLeaf.append(piece);
        // count - 1 is now the leaf that received the piece, whether it is new or not.
        offsets[count - 1] += piece.length();
    }

    /**
     * General algorithm for splicing text into a stream
     */
    @Override
    public final @Nonnull RunCursor insertText(int offset, CharSequence text, DocumentEdit edit)
    {
        Preconditions.checkArgument(text.length() != 0);
        dirty = true;

        final int len = text.length();

        // typing special case
        if (RunCursor.class.isInstance(edit))
        {
            // Typing special case: the cursor ends at the offset.
            final RunCursor cur = (RunCursor) edit;
            // Typed text must fit in one piece and must continue the cursor's run exactly at
            // offset.
            Preconditions.checkState(len <= 512);
            Preconditions.checkState(cur.endsAt(offset));

            TextBuffer buf = revision.insertBuffer;
            int start = buf.length();
            buf.append(text);

            // Find the piece that the cur is using.
            final int p = findPieceIndex(offset - 1);
            // The piece holding the character just before offset is the one being typed into, so
            // offset must be at least 1.
            final TextPiece piece = ((TextPiece) pieces[p].pieceAt(offset - 1 - offsets[p - 1]));

            // As long as the piece stays within 512 chars, we can just extend its
            // length and shift the offsets.

            if (piece.length() + len <= 512)
            {
                // No new piece is made: the piece, its leaf's later offsets and the tree's later
                // offsets all grow by len. A 510-char piece can take 2 more chars this way, but 3
                // would need a new piece.
                Preconditions.checkArgument(len != 0);
                Preconditions.checkArgument(offset != 0);
                // Find the pieceTable containing the offset.
                int path = findPieceIndex(offset - 1);
                final PieceTable leaf = pieces[path];
                int off = offset - offsets[path - 1];
                Preconditions.checkState(off != 0);
                int index = leaf.findPieceIndex(off - 1);

                //
                // Extend the piece, shift the offsets of its leaf and of the tree,
                // then extend the cursor itself.
                //
                leaf.pieces[index].extend(len);
                leaf.shiftOffsets(index, len);
                shiftOffsets(path, len);

                cur.extend(len);
            }
            else
            {
                //
                // A new node needs to be created for the new text.
                //
                final TextPiece node = new TextPiece(buf, start, len);
                // The text becomes a separate piece right after offset, and the cursor grows by
                // its length.
                insertNodeFollowing(offset, cur, node);
            }
            return cur;
        }
        else // General case; insert as tree of nodes
        {
            // This is ceil(len / 512) pieces, so 1100 chars give three pieces of 512, 512 and 76.
            final int cnt = (len + 512 - 1) / 512;
            TextPiece[] nodeArray = new TextPiece[cnt];

            final TextBuffer buf = revision.insertBuffer;
            int start = buf.length();
            buf.append(text);

            int tLen = text.length();

            for(int i = 0; i < nodeArray.length; i++)
            {
                int sLen = Math.min(512, tLen);
                nodeArray[i] = new TextPiece(buf, start, sLen);
                start += sLen;
                tLen -= sLen;
            }
            insertNodeArray(offset, len, nodeArray);

            // The returned cursor spans exactly the inserted text.
            return new RunCursor(this, offset, len);
        }
    }

    // Helper method for: insertText(int, CharSequence, DocumentEdit)
    // Inserts a new piece at the offset and extends the cursor.
    private void insertNodeFollowing(int offset, RunCursor cur, TextPiece node)
    {
        Assert.assertTrue(offset != 0 && node.length() != 0);

        //
        // Find the pieceTable containing the offset.
        //
        int path = findPieceIndex(offset - 1);
        PieceTable oldLeaf = pieces[path];
        int off = offset - offsets[path - 1];

        // A full leaf is split first; the offset may then fall into the
        // second half.
        if (oldLeaf.isFull())
        {
            // Splitting makes room for the new piece. off is then measured against whichever half
            // now holds the offset.
            splitLeaf(path);
            if (off > pieces[path].length())
            {
                path++;
            }

            oldLeaf = pieces[path];
            off = offset - offsets[path - 1];
        }

        // Insert into old leaf
        off = oldLeaf.findPieceIndex(off);
        oldLeaf.insertPiece(node, off);


        final int width = node.length();
        // Leaves after path now start later by the inserted width.
        shiftOffsets(path, width);

        // adjust edit state
        cur.extend(width);
    }

    /**
     * Inserts an array of pieces at the given offset.
     */
    private void insertNodeArray(int offset, int len, TextPiece[] nodeArray)
    {
        // Offset 0 goes into the first leaf. Any other offset goes into the leaf holding the
        // character before it, so text at a leaf boundary joins the earlier leaf.
        final int index = offset == 0 ? 1 : findPieceIndex(offset - 1);
        PieceTable leaf = pieces[index];
        final int off = offset - offsets[index - 1];

        // The block insert needs more free slots than new pieces. Otherwise the leaf is cut at off
        // and rebuilt together with the new pieces.
        final int capacity = leaf.remainingCapacity();

        // try the block insert fast path
        if (nodeArray.length < capacity)
        {
            leaf.insertPieces(off, len, nodeArray);
            shiftOffsets(index, len);
            return;
        }
        // otherwise rebuild the leaf
        else
        {
            // prevLeaf holds the pieces before off and nextLeaf those from off on. Both are spread
            // with the new pieces over new leaves that replace this one.
            final PieceTable prevLeaf = leaf.prefix(off);
            final PieceTable nextLeaf = leaf.suffix(off);

            Vector<PieceTable> leaves = splitNodes(prevLeaf, nodeArray, nextLeaf);

            replaceLeaves(index, 1, leaves, len);
        }
    }

    /**
     * Constructs a series of disjoint leaves from in-order data
     */
    private Vector<PieceTable> splitNodes(@Nullable PieceTable prevLeaf, @Nonnull TextPiece[] nodeArray,
            @Nullable PieceTable nextLeaf)
    {
        Vector<PieceTable> leaves = new Vector<PieceTable>();

        PieceTable first = new PieceTable();
        leaves.add(first);

        // Only real pieces are counted; each leaf's count includes slot 0, hence the minus one.
        int n = nodeArray.length;
        if (prevLeaf != null)
        {
            n += prevLeaf.count - 1;
        }
        if (nextLeaf != null)
        {
            n += nextLeaf.count - 1;
        }

        Preconditions.checkState(n > 0);

        // balanced leaves
        final int pageCapacity = 512;
        // The pieces are spread evenly over leaves of up to 511 pieces. For 1200 pieces, nLeaves
        // is ceil(1200 / 511) = 3 and targetWidth is ceil(1200 / 3) = 400.
        int nLeaves = (n + (pageCapacity - 1) - 1) / (pageCapacity - 1);
        int targetWidth = (n - 1 + nLeaves) / nLeaves;

        if (prevLeaf != null)
        {
            // Slot 0 of prevLeaf and nextLeaf is skipped, and the three sources are added in text
            // order.
            fillLeaves(leaves, prevLeaf.pieces, 1, prevLeaf.count, targetWidth);
        }

        fillLeaves(leaves, nodeArray, 0, nodeArray.length, targetWidth);

        if (nextLeaf != null)
        {
            fillLeaves(leaves, nextLeaf.pieces, 1, nextLeaf.count, targetWidth);
        }

        return leaves;
    }

    /**
     * Stacks data into a set of leaves; follows split nodes
     */
    private void fillLeaves(Vector<PieceTable> leaves, TextPiece[] pieces, int start, int count,
            int targetWidth)
    {
        // The last leaf of the previous call is continued, so the sources join without an empty
        // leaf between them.
        PieceTable leaf = leaves.lastElement();
        int index = start;
        while(true)
        {
            int avail = count - index;
            int n = Math.min(avail, targetWidth);

            // appendAll reports how many pieces it took; a new leaf is opened only while pieces
            // remain.
            index += leaf.appendAll(pieces, index, n);
            if (index < count)
            {
                leaf = new PieceTable();
                leaves.add(leaf);
            }
            else
            {
                return;
            }
        }
    }

    /**
     * Replaces n leaves starting at index with the given leaves.
     */
    private void replaceLeaves(int index, int n, Vector<PieceTable> leaves, int diffLength)
    {
        // The replaced run must lie within count, and the new leaves must carry a positive length
        // change.
        Preconditions.checkArgument(diffLength > 0,"Diff Length : %s", diffLength);
        Preconditions.checkPositionIndex(index, count, "Start node index");
        Preconditions.checkArgument(n > 0 && index + n <= count);

        // When positive, slots are opened after the replaced run; when negative, the surplus slots
        // are removed.
        int leavesDiff = leaves.size() - n;

        if (leavesDiff >= 0)
        {
            while (freeSlots() < leavesDiff)
            {
                grow();
            }

            openGap(index + n, leavesDiff, diffLength);
        }
        else
        {
            Preconditions.checkArgument(diffLength >= 0);
            removeRange(index + n, -leavesDiff, -diffLength);
        }

        // Each new leaf's end is computed from the end of the leaf before it, which keeps the
        // offsets cumulative.
        for(int i = 0; i < leaves.size(); i++)
        {
            PieceTable leaf = leaves.elementAt(i);
            offsets[index] = offsets[index - 1] + leaf.length();
            pieces[index++] = leaf;
        }
        count += leavesDiff;
    }

    /**
     * Removes a range of text and returns it as a run buffer.
     */
    @Override
    public final RunBuffer createSpan(int start, int length,
            DocumentEdit editBlock)
    {
        dirty = true;

        // An edit block that is a RunBuffer for exactly this range receives the removed pieces.
        // Otherwise a new buffer is returned.
        if (RunBuffer.class.isInstance(editBlock))
        {
            RunBuffer span = (RunBuffer) editBlock;
            Preconditions.checkState(span.matchesRange(start, length));
            span.mergeFrom(slice(start, length));
            return span;
        }
        else
        {
            return slice(start, length);
        }
    }

    /**
     * Collects the pieces of a range and removes the range from the tree.
     */
    public final RunBuffer slice(int originalOffset, int length)
    {
        Preconditions.checkArgument(originalOffset >= 0);
        Preconditions.checkArgument(originalOffset + length <= length());
        Preconditions.checkArgument(length > 0);

        int offset = originalOffset;
        int path = findPieceIndex(offset);

        // If the page is full...
        PieceTable leaf = pieces[path];
        // removeLeafRange grows a leaf that has no free slot before deleting in it, so a full leaf
        // is split here first.
        if (leaf.isFull())
        {
            // ... split the page.
            splitLeaf(path);

            // The offset may now lie in the second half.
            if (offset >= offsets[path]) path++;

            // finds the page again.
            leaf = pieces[path];
        }

        final RunBuffer sci = new RunBuffer(this, offset, length);

        final int firstScript = path;

        offset = originalOffset;
        int span = length;

        // Set first attribute token.
        int leafIndex = path;

        Preconditions.checkArgument(offset >= offsets[leafIndex - 1] && offset < offsets[leafIndex]);
        Preconditions.checkPositionIndex(leafIndex, count, "index");

        leaf = pieces[leafIndex];
        int off = offset - offsets[leafIndex - 1];
        path = leaf.findPieceIndex(off);

        // Backup to the first piece which contains range.
        off -= leaf.offsets[path - 1];
        offset -= off;

        // The buffer starts at the first piece that holds the range. A range starting 5 chars into
        // a piece with length 30 moves back 5, and span becomes 35.
        sci.setStart(offset);
        span += off;

        // Set all other attribute tokens within the range.
        leafIndex = firstScript;
        leaf = pieces[leafIndex];
        path = leaf.findPieceIndex(originalOffset - offsets[leafIndex - 1]);
        TextPiece toke = leaf.pieces[path];
        sci.append(toke);

        // Whole pieces are collected until span is used up, so the buffer can reach past both ends
        // of the range. The next leaf is entered at slot 1.
        while((span -= toke.length()) > 0)
        {
            if (++path >= leaf.count)
            {
                ++leafIndex;
                Preconditions.checkState(leafIndex < count);
                leaf = pieces[leafIndex];
                path = 1;
            }
            toke = leaf.pieces[path];
            sci.append(toke);
        }

        // Remove the range from the tree.
        removeLeafRange(originalOffset, firstScript, length);

        return sci;
    }

    /**
     * Splits a full leaf in two.
     */
    private void splitLeaf(int index)
    {
        PieceTable leaf = pieces[index];
        Preconditions.checkState(leaf.isFull());
        Preconditions.checkState(!isFull());

        growIfFull();
        PieceTable[] leaves = leaf.split();
        for(int i = count - 1; i >= index; i--)
        {
            offsets[i + 1] = offsets[i];
            pieces[i + 1] = pieces[i];
        }

        pieces[index] = leaves[0];
        pieces[index + 1] = leaves[1];

        offsets[index] = offsets[index - 1] + leaves[0].length();
        count++;
    }

    /**
     * Removes a range of text starting in the given leaf.
     */
    private void removeLeafRange(int offset, int index, int length)
    {
        // Count the leaves that are wholly removed
        int sibsDeleted = 0;
        int off = offset;
        int len = length;
        int i = index;
        // The loop walks leaf by leaf, with width being the part of the range in leaf i. A fully
        // covered leaf is only counted; a partly covered one deletes its part in place.
        while(len > 0)
        {
            int path = off - offsets[i - 1];
            int width = Math.min(offsets[i] - off, len);

            if (width == offsets[i] - offsets[i - 1])
            {
                //The range this time contains the whole pageTable.
                sibsDeleted += 1;
            }
            else
            {
                if (pieces[i].isFull())
                {
                    // A full leaf cannot grow, so it is split and the range is measured again.
                    splitLeaf(i);
                    if (off >= offsets[i])
                    {
                        if (i == index) index++;
                        i++;
                    }
                    continue;
                }
                if (pieces[i].freeSlots() <= 0)
                {
                    Preconditions.checkState(!pieces[i].isFull());
                    pieces[i].grow();
                }

                pieces[i].delete(path, width);
            }
            off += width;
            len -= width;
            i++;
        }
        // If the range starts at the first leaf's start or ends inside that leaf, offsets shift
        // from that leaf on. Otherwise the first leaf now ends at offset and shifting starts after
        // it.
        if (offsets[index - 1] == offset || offset + length < offsets[index])
        {
            i = index;
        }
        else
        {
            offsets[index] = offset;
            i = index + 1;
        }

        // Whole leaves are removed and the rest moved back by length. Without such leaves only the
        // offsets move.
        if (sibsDeleted > 0)
        {
            // Remove the whole leaves
            removeRange(i + sibsDeleted, sibsDeleted, length);
            count -= sibsDeleted;
        }
        else
        {
            // No leaves are deleted; only shift the offsets.
            shiftOffsets(i, -length);
        }
    }

    /**
     * Replaces a range of text with the given pieces.
     */
    public final void insertNodes(int offset, int length, int slack, Vector<TextPiece> v)
    {
        Preconditions.checkArgument(v.size() > 0);
        dirty = true;
        TextPiece[] nodeArray = new TextPiece[v.size()];
        v.toArray(nodeArray);

        // A length of zero or less means a pure insert of slack characters at offset.
        if (length <= 0)
        {
            // no delete

            insertNodeArray(offset, slack, nodeArray);
        }
        else
        {
            // replace = delete + insert

            int startNode = findPieceIndex(offset);
            PieceTable startPt = pieces[startNode];
            int off = offset - offsets[startNode - 1];
            // The last removed character decides the end leaf, and off2 is where the kept suffix
            // starts in it.
            int endNode = findPieceIndex(offset + length - 1);
            PieceTable endPt = pieces[endNode];
            int off2 = offset + length - offsets[endNode - 1];

            // Delete and build new pagetabes
            final PieceTable prevLeaf = startPt.prefix(off);
            final PieceTable nextLeaf = endPt.suffix(off2);
            final Vector<PieceTable> leaves = splitNodes(prevLeaf, nodeArray, nextLeaf);
            // Every leaf from startNode to endNode is replaced by the rebuilt ones, and slack must
            // be positive.
            replaceLeaves(startNode, endNode - startNode + 1, leaves, slack);
        }
    }

    /**
     * Removes a range of text; invalid ranges are ignored.
     */
    public final void delete(int offset, int length)
    {
        // Out-of-range requests return without any change or error.
        if (offset < 0 || offset + length > length())
        {
            return;
        }

        dirty = true;
        int index = findPieceIndex(offset);
        removeLeafRange(offset, index, length);
    }

    /**
     * Lists the offsets and the leaves.
     */
    @Override
    public final String toString()
    {
        StringBuilder buf = new StringBuilder();
        // One line per leaf: its start and end offset, then the leaf.
        for(int i = 1; i < count; i++)
        {
            buf.append('{');
            buf.append(offsets[i - 1]);
            buf.append(',');
            buf.append(offsets[i]);
            buf.append('}');
            buf.append(pieces[i]);
            buf.append('\n');
        }
        return buf.toString();
    }

    @Override
    final protected PieceTable[] newPieceArray(int size)
    {
        return new PieceTable[size];
    }

    /**
     * Reads the characters of a range of the tree.
     */
    final class RangeReader implements GetChars
    {
        /**
         * The reader remembers its leaf, piece and position in the piece, so reading forward needs
         * no search. Any other index seeks again.
         */
        int start;

        int length;

        // position within range
        int pos;

        int leaf;

        int nodeIndex;

        TextPiece node;

        int offsetInNode;

        public RangeReader(int offset, int length)
        {
            Preconditions.checkPositionIndex(offset, PieceTree.this.length(), "Text offset");
            Preconditions.checkArgument(length >= 0);
            Preconditions.checkArgument(offset + length <= PieceTree.this.length());

            start = offset;
            this.length = Math.min(length, PieceTree.this.length() - offset);

            seek(0);
        }

        private void seek(int target)
        {
            pos = target;

            leaf = findPieceIndex(target + start);
            PieceTable leaf1 = pieces[leaf];
            nodeIndex = leaf1.findPieceIndex(target
                    + start
                    - offsets[leaf - 1]);
            node = (TextPiece) leaf1.pieces[nodeIndex];
            offsetInNode = target + start - offsets[leaf - 1]
                    - leaf1.offsets[nodeIndex - 1];
        }

        private void advance()
        {
            // At the end of the range nothing further is read, so the reader never steps past the
            // last piece in the tree.
            if (pos < length)
            {
                if (++nodeIndex == pieces[leaf].count)
                {
                    leaf++;
                    // Real pieces in the next leaf begin at slot 1.
                    nodeIndex = 1;
                    offsetInNode = 0;
                    node = (TextPiece) pieces[leaf].pieces[nodeIndex];
                }
                else
                {
                    offsetInNode = 0;
                    node = (TextPiece) pieces[leaf].pieces[nodeIndex];
                }
            }
        }

        @Override
        public final char charAt(int index)
        {
            Preconditions.checkPositionIndex(index, length, "Char index");
            if (pos != index)
            {
                seek(index);
            }
            char c = node.charAt(offsetInNode);

            offsetInNode++;
            pos++;

            if (offsetInNode == node.length())
            {
                advance();
            }

            return c;
        }

        @Override
        public final int length()
        {
            return length;
        }

        @Override
        public final CharSequence subSequence(int start, int end)
        {
            Preconditions.checkPositionIndexes(start, end, length);
            // Indexes are relative to this reader, so the new one starts at this.start + start.
            return new RangeReader(this.start + start, end - start);
        }

        public final void getChars(int start, int end, char[] dest,
                int destoffset)
        {
            Preconditions.checkArgument(dest.length - destoffset >= end
                    - start);
            Preconditions.checkPositionIndexes(start, end, length);

            if (pos != start)
            {
                seek(start);
            }

            int index = start;
            while(index < end)
            {
                // This copies as much of the current piece as the request still needs, then moves
                // on to the next piece.
                int len = Math.min(end - index, node.length() - offsetInNode);
                node.getChars(offsetInNode, offsetInNode + len, dest,
                        destoffset);
                destoffset += len;
                offsetInNode += len;
                pos += len;
                index += len;
                if (offsetInNode == node.length())
                {
                    advance();
                }
            }
        }

        @Override
        public final String toString()
        {
            StringBuilder sb = new StringBuilder(length);
            // Reading always begins at index 0 and leaves pos at length, so a following charAt or
            // getChars seeks again.
            if (pos != 0)
            {
                seek(0);
            }
            while(pos < length)
            {
                TextPiece toke = node;
                int len = Math.min(toke.length() - offsetInNode, length - pos);
                String s = toke.substring(offsetInNode, offsetInNode + len);
                sb.append(s);
                offsetInNode += len;
                pos += len;
                if (offsetInNode == toke.length())
                {
                    advance();
                }
            }
            return sb.toString();
        }
    }
}
