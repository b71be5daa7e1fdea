/*
 * Reads a table that starts with the marker 0xFFFF, a count of at most 16380 and an element size
 * that must be 10. Each entry holds the values 0 and 256, an int that is kept and 4 skipped bytes.
 * Any other layout throws AssertionError.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class IntTable
{

    int[]  values;


    public IntTable(ChainStreamReader reader) throws IOException
    {

        int count = reader.readUnsignedInt();
        if (count == 0xFFFF) {
            // Inside this branch the condition is always true, so the real count is read after the
            // marker.
            count = (count == 0xFFFF) ? reader.readUnsignedInt() : count;
            if (count > 16380) {
                throw new AssertionError();
            }
            final int elemSize = reader.readUnsignedInt();
            if (elemSize != 10) {
                throw new AssertionError();
            }
            values = new int[count];
            for (int i=0;i<count;i++)
            {
                int ff = reader.readUnsignedInt();
                if(ff != 0)
                    throw new AssertionError();
                ff = reader.readUnsignedInt();
                if (ff != 256) {
                    throw new AssertionError();
                }
                values[i] = reader.readInt();
                reader.seek(LittleEndianOutput.SeekOrigin.current, 4);
            }
        } else {
            throw new AssertionError();
        }

    }


    /**
     * Throws AssertionError when the table is unset or the index is outside 0 to length-1, so in
     * every other case it returns the stored value.
     */
    public final int get(int ilst)
    {
        if(values == null)
            throw new AssertionError();
        if(ilst < 0 || ilst >= values.length)
            throw new AssertionError();
        return (ilst >= 0 && ilst < values.length) ? values[ilst]
                : -1;
    }
}
