package com.lanrobex.shapes;

import java.io.IOException;

/**
 * An abstraction of the PLC structures found in the binary file that
 * consist of an offset table followed by an array of data.
 * The typical structure looks like : [ Offset table ] [ Array of data ]
 */
public class Plc
{

    /** the position table. Each range is delimited by two consecutive
     *  elements of this array, with the first element
     *  representing the starting position and 
     *  the second element the ending position. */
    protected IntList positions;

    
    /** the current position in the table, advanced by the seek methods */
    protected int     index = 0;
    
    public Plc()
    {
        positions   =   new IntList();
    }

    /**
     * Reads the position table from a stream.
     * @param    size        the number of bytes to read
     */
    public Plc (ChainStreamReader reader, int size) throws IOException
    {
        final int count = (size - 4) /
                (elementSize() + 4);
        positions = new IntList(count+1);
        for(int i=0;i<count+1;i++)
            positions.add(reader.readInt());
    }

    protected int elementSize() { return 0; }
    
    public final int getLastIndex()
    {
        return positions.getSize() - 1;
    }

    public int write(LittleEndianOutput out) throws IOException
    {
        for (int i = 0; i < positions.getSize(); i++) {
            out.writeInt(positions.get(i));
        }
        return positions.getSize()*4;
    }

    public final void add(int i)
    {
        positions.add(i);
    }

    public final int get(int i)
    {
        return positions.get(i);
    }

    public final int last()
    {
        return positions.get(positions.getSize() - 1);
    }

    public final void seekTo(int target)
    {
        index = 1;
        int end = positions.getSize();
        while (index < end && positions.get(index) <= target)
            ++index;
    }

    public final int currentIndex()
    {
        return index - 1;
    }

    public final boolean isAt(int target)
    {
        if (positions.get(index - 1) == target)
        {
            return true;
        }else
            return false;
    }

    public final void advanceTo(int target)
    {
        while (index < positions.getSize() - 1
                && positions.get(index) <= target)
            ++index;
    }

}
