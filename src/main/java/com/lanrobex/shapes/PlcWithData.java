package com.lanrobex.shapes;

import java.io.IOException;

/**
 * A PLC whose position table is followed by one 4-byte value for each
 * interval between two positions.
 */
public final class PlcWithData extends Plc
{
    /** Associated data. Each element of this array corresponds to the data
     *  between two PLC positions. The first element of the data array
     *  is the data for the interval specified by the first and second elements
     *  of the positions array. The second element of this array contains data
     *  for the interval delimited by the second and third elements of the 
     *  position array and so on...*/
    public IntList data;

    public PlcWithData()
    {
        super();
        data = new IntList();
    }

    public PlcWithData(ChainStreamReader reader, int size) throws IOException
    {
        super(reader, size);
        data = new IntList();
        for (int i = 0; i < getLastIndex(); i++)
            data.add(reader.readInt());
    }

    @Override
    public final int elementSize() {
        return 4;
    }

    @Override
    public final int write(LittleEndianOutput out) throws IOException
    {
        if (data.getSize() == positions.getSize() - 1)
        {
            int size = super.write(out);
            for (int i = 0; i < data.getSize(); i++) {
                out.writeInt(data.get(i));
            }
            return size + data.getSize()*4;
        } else
            throw new AssertionError();
    }
    
}
