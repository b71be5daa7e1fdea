/*
 * Builds a paragraph page in the layout that ParagraphTable.load reads back. hasRoomFor decides
 * whether another entry fits. write stores lastIndex in the final byte, lastIndex+1 offsets from
 * the start and each halved length in 13-byte slots. reset, called from the constructor and from
 * clear, restores the capacity, index and reserved-byte counters.
 */
package com.lanrobex.shapes;

import junit.framework.Assert;

public final class ParagraphTableBuilder extends Page {

    public int reservedBytes;
    public int[] offsets = new int[30];
    public short[] lengths;
    public int capacity;
    public int lastIndex;
    
    public ParagraphTableBuilder() {
        this.lengths = new short[29];
        reset();
    }

    public final boolean hasRoomFor(int length) {
        // The entry size is length plus one, rounded up to even, so length 4 gives 6. With the
        // reset values (capacity 511, reservedBytes 5), 511-6 is odd, so one padding byte is added
        // and 6+5+13+4+1 = 29 must stay below 512.
        int bytes = length + 1;
        if ((bytes & 1) != 0) {
            bytes += 1;
        }
        if (((capacity - bytes) & 1) == 0) {
            if (bytes + reservedBytes + 13 + 4 >= 512) {
                return false;
            }
            return true;
        } else {
            if (bytes + reservedBytes + 13 + 4 + 1 >= 512) {
                return false;
            }
            return true;
        }
    }

    public final int getOffset(int index) {
        Preconditions.checkArgument(index <= lastIndex);
        return offsets[index];
    }

    private void reset() {
        capacity = 511;
        lastIndex = 0;
        reservedBytes = 5;
    }

    @Override
    public final void clear() {
        super.clear();
        reset();
    }

    public final void write() {
        // lastIndex must be nonzero because load rejects a zero count; since lengths has 29 slots,
        // it can be at most 29 here.
        Assert.assertTrue(lastIndex != 0);

        data[511] = (byte) (lastIndex & 0xFF);

        for (int index = 0; index < lastIndex + 1; ++index) {
            ByteUtil.writeInt(data, index * 4, offsets[index]);
        }

        int start = (lastIndex + 1) * 4;
        for (int index = 0; index < lastIndex; ++index) {
            // Lengths are stored halved, so a length of 6 is written as 3.
            data[start + index*13] = (byte) (lengths[index]/2 & 0xFF);
        }
    }
}
