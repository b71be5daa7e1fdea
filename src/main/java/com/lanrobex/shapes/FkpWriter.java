package com.lanrobex.shapes;

import junit.framework.Assert;

/**
 * Builds a 512-byte page in the layout that CharPositionIndex.load reads: positions at the start,
 * one byte per entry after them and the entry count in the last byte. reset and clear restore the
 * empty state, hasRoomFor checks whether another entry fits, and writePage moves the arrays into
 * the page bytes.
 */
public final class FkpWriter extends Page
{

    public int[]  entryOffsets;
    public short[] entryValues;
    public int    lastIndex;
    public int    dataOffset;
    public int    endOffset;
    public int    pendingFlag;



    public FkpWriter()
    {
        entryOffsets   =   new int[102];
        entryValues     =   new short[101];
        reset();
    }


    public final boolean hasRoomFor(int val)
    {
        if (val == 0) {
            if (dataOffset + 4 + 1 < 512)
                return true;
            else
                return false;
        } else {
            // A nonzero value needs val plus 6 bytes, plus one more when endOffset minus (val+1)
            // is odd. Example: dataOffset 5, val 10 and endOffset 511 give 500, which is even, and
            // 5+10+6=21 fits.
            if (((endOffset - (val + 1)) & 0x01) == 0) {
                if (dataOffset + val + 4 + 1 + 1 < 512)
                    return true;
                else
                    return false;
            } else {
                if (dataOffset + val + 4 + 1 + 1 + 1 < 512)
                    return true;
                else
                    return false;
            }
        }
    }

    public final int getEntry(int index)
    {
        DebugAssert.isTrue(index <= lastIndex);
        return entryOffsets[index];
    }


    private void reset()
    {
        endOffset = 511;
        lastIndex=0;
        dataOffset=5;
        pendingFlag = 0;
    }

    @Override
    public final void clear()
    {
        super.clear();
        reset();
    }

    public final void writePage()
    {
        // At least one entry is required. The last byte stores lastIndex masked to eight bits.
        Assert.assertTrue(lastIndex != 0);
        data[511] = (byte) (0xff & lastIndex);
        for (int i=0; i<lastIndex+1;i++)
            ByteUtil.writeInt(data, i * 4, entryOffsets[i]);
        final int start = (lastIndex + 1) * 4;
        for (int i = 0; i < lastIndex; i++)
            data[start + i * 1] = (byte) (0xff & entryValues[i] / 2);
    }

}
