package com.lanrobex.shapes;

import java.io.IOException;

/**
 * A table of adjacent ranges and a value associated with each range.
 */
public final class PositionValueTable
{

    /** the position table. Each range is delimited by two consecutive
     *  elements of this array. */
    public  IntList positions;

    /** one value for each range between two positions */
    public IntList values;

    /**
     * Creates a table whose only position is the given value.
     */
    public PositionValueTable (int size)
    {
        positions = new IntList();
        positions.add(size);
        values = new IntList();
    }

    /**
     * Reads the table from a stream.
     * @param    size        the number of bytes to read
     */
    public PositionValueTable (ChainStreamReader reader, int size) throws IOException
    {
        // Find number of elements
        final int count = (size - 4) / 8;
        positions = new IntList(count+1);
        values = new IntList(count);
        for (int i = 0; i < count+1; i++) {
            positions.add(reader.readInt());
        }
        for (int i = 0; i < count; i++) {
            values.add(reader.readInt());
        }
    }


    public final int write(LittleEndianOutput out) throws IOException
    {
        for (int i = 0; i < positions.getSize(); i++) {
            out.writeInt(positions.get(i));
        }
        for (int i = 0; i < values.getSize(); i++) {
            out.writeInt(values.get(i));
        }
        return (positions.getSize()+values.getSize())*4;
    }

    public final void add(int pos, int value)
    {
        positions.add(pos);
        values.add(value);
    }

    public final int findIndex(int cp)
    {
        int ret;
        for (int i = 0; i < positions.getSize() - 1; i++)
            if (positions.get(i) <= cp && cp < positions.get(i + 1))
           { ret = i;
             return ret;}
        ret = -1;
        return ret;
    }

}
