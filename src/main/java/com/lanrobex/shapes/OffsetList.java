/*
 * Keeps entries in two parallel arrays, int offsets and elements, used up to size and sized in
 * whole multiples of the subclass's block size. findIndex binary-searches the used offsets for a
 * slot, so offsets must stay in ascending order, and put either overwrites an exact match or opens
 * a slot there through resize. increment, decrement and shiftFrom add one amount to every offset
 * from an index to the end, while resize moves whole entries to open or close a gap and returns
 * the new size for its caller to store.
 */
package com.lanrobex.shapes;


import java.io.Serializable;
import java.util.NoSuchElementException;

import javax.annotation.Nullable;

public abstract class OffsetList<T extends Serializable>
        implements Serializable
{
    protected int[] offsets;
    protected int size;
    protected Object[] elements;

    public OffsetList()
    {
        // getBlockSize is called here, before any subclass field initializer has run, so an
        // override must not depend on its own instance fields.
        int blockSize = getBlockSize();

        allocate(blockSize);
    }

    protected OffsetList(int estimatedCount)
    {
        allocate(roundUpToBlock(estimatedCount));
    }

    private void allocate(int capacity)
    {
        this.elements = new Serializable[capacity];

        this.offsets = new int[capacity];

        this.size = 0;
    }

    protected abstract int getBlockSize();

    private int roundUpToBlock(int count)
    {
        int blockSize = getBlockSize();

        // Rounds up to whole blocks; with a block size of 16, 20 becomes (19 + 16) / 16 * 16 = 32,
        // 16 stays 16, and 0 becomes 0.
        return (count - 1 + blockSize) / blockSize * blockSize;
    }

    protected final void append(int offset, T element)
            throws IndexOutOfBoundsException
    {
        // Nothing grows here: on a full array this write throws ArrayIndexOutOfBoundsException
        // before size changes, and callers must append offsets in ascending order for findIndex to
        // work.
        this.offsets[this.size] = offset;

        this.elements[this.size] = element;

        this.size += 1;
    }

    public final void decrement(int offset, int value)
    {
        Preconditions.checkArgument(value >= 0, "Decreament value must equal or large than zero. It is : %s", new Object[]{Integer.valueOf(value)});
        // Refuses a decrement that would bring the entry's offset to or below the previous one,
        // keeping offsets strictly increasing; index 0 and indexes at or past size skip the check.
        // With offsets [0, 5, 9], decrement(1, 4) gives [0, 1, 5], while decrement(1, 5) throws
        // because 0 <= 0.
        if ((offset != 0) && (offset < this.size) && (this.offsets[offset] - value <= this.offsets[(offset - 1)]))
        {
            throw new IllegalArgumentException("Decrement index : " + offset
                    + ", decrement value : " + value);
        }

        shiftFrom(offset, -value);
    }

    public final void increment(int offset, int value)
    {
        Preconditions.checkArgument(value >= 0, "Increment value must equal or large than zero. It is : %s", new Object[]{Integer.valueOf(value)});

        shiftFrom(offset, value);
    }

    protected final void shiftFrom(int offset, int value)
    {
        Preconditions.checkArgument(offset >= 0, "Index : %s", new Object[]{Integer.valueOf(offset)});

        // An index at or past size changes nothing.
        for (int i = offset; i < this.size; ++i)
        {
            this.offsets[i] += value;
        }
    }

    public final int getOffset(int index)
            throws IndexOutOfBoundsException
    {
        return this.offsets[index];
    }

    public final T getElement(int index)
            throws IndexOutOfBoundsException
    {
        return (T) this.elements[index];
    }

    public final boolean contains(int offset)
    {
        int index = findIndex(offset);

        // findIndex yields a slot, not a match, so membership needs both a slot inside size and an
        // equal offset there.
        return (index < this.size) && (this.offsets[index] == offset);
    }

    public final int findIndex(int offset)
    {
        if (this.size > 0)
        {
            return ArraySearch.binarySearch(this.offsets, offset, 0, this.size);
        }

        // An empty list answers slot 0 without searching.
        return 0;
    }

    @Nullable
    public final T getOrNull(int offset)
    {
        int index = findIndex(offset);

        // No equality check here, so this returns whatever element sits in the found slot; null
        // comes back only when the slot is past the end.
        return index >= this.size ? null : (T) this.elements[index];
    }

    public final int lastOffset()
            throws NoSuchElementException
    {
        if (this.size > 0)
        {
            return this.offsets[(this.size - 1)];
        }

        throw new NoSuchElementException("No element.");
    }

    public final int count()
    {
        return this.size;
    }

    public final void remove(int offset, int count)
    {
        Preconditions.checkPositionIndexes(offset, count, this.size);

        // The two arguments act as start and end indexes. With size 5, remove(1, 3) calls
        // resize(3, -2), which copies entries 3 and 4 down to 1 and 2, clears element slots 3 and
        // 4, and leaves size 3.
        setSize(count, offset - count);
    }

    public final int put(int offset, T element)
    {
        int index = findIndex(offset);

        int toSet = -1;

        // A slot is opened only when the found one is past the end or holds a different offset; an
        // equal offset just has its element replaced and size stays the same.
        if ((index >= this.size) || (this.offsets[index] != offset))
        {
            toSet = resize(index, 1);
        }

        this.elements[index] = element;

        this.offsets[index] = offset;

        // resize reports the new size without storing it, so it is stored here once the slot is
        // filled.
        if (toSet != -1)
        {
            this.size = toSet;
        }

        return index;
    }

    protected final void setSize(int count, int diff)
    {
        this.size = resize(count, diff);
    }

    protected final int resize(int index, int amount)
    {
        // index may equal size, which places the gap at the end.
        if ((index < 0) || (index > this.size))
        {
            throw new IndexOutOfBoundsException("Element count " + this.size
                    + " but index is " + index);
        }

        int lengthToCopy = this.size - index;

        int newSize = this.size + amount;

        // When the arrays are too small, head and tail are copied into new arrays rounded up to
        // whole blocks, leaving amount empty slots at index.
        if (newSize > this.elements.length)
        {
            int capacity = roundUpToBlock(newSize);

            int[] offsets2 = new int[capacity];

            Serializable[] elements2 = new Serializable[capacity];

            System.arraycopy(this.elements, 0, elements2, 0, index);

            System.arraycopy(this.offsets, 0, offsets2, 0, index);

            if (lengthToCopy > 0)
            {
                System.arraycopy(this.elements, index, elements2, index + amount, lengthToCopy);

                System.arraycopy(this.offsets, index, offsets2, index + amount, lengthToCopy);
            }

            this.elements = elements2;

            this.offsets = offsets2;
        } else if (lengthToCopy > 0)
        {
            // System.arraycopy handles overlapping ranges, so the tail can slide up or down within
            // the same arrays.
            System.arraycopy(this.elements, index, this.elements, index
                    + amount, lengthToCopy);
            System.arraycopy(this.offsets, index, this.offsets, index
                    + amount, lengthToCopy);
        }

        // clear element slots left behind when shrinking
        for (int i = newSize; i < this.size; ++i)
        {
            // Offsets past newSize are left in place; only element references are dropped.
            this.elements[i] = null;
        }

        return newSize;
    }
}
