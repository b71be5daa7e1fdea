/*
 * Supplies RecordCollection with entry handling for file offsets: each entry is read through
 * FileOffsetEntry and written as the offset followed by a zero.
 */
package com.lanrobex.shapes;

import java.io.IOException;

/**
 * A PLC whose data elements are file offset entries.
 */
public final class FileOffsetPlc extends RecordCollection
{

    public FileOffsetPlc() { }

    public FileOffsetPlc(ChainStreamReader reader, int size)
            throws IOException
    {
        super(reader, size);
    }

    @Override
    public final int elementSize() {
        // Four bytes per element, matching the count that writeEntry returns.
        return 4;
    }

    private synchronized int writeEntry(LittleEndianOutput out,
            FileOffsetEntry o) throws IOException {
        // Writes zero for the flags whatever the entry's flags hold, and reports 4 bytes written.
        out.writeIntAsShort(o.fileOffset);
        out.writeIntAsShort(0);
        return 4;
    }

    private synchronized FileOffsetEntry readEntry(ChainStreamReader reader) throws IOException {
        return new FileOffsetEntry(reader);

    }

    @Override
    protected final int writeItem(LittleEndianOutput out,
            Object o) throws IOException
    {
        // Any object that is not a FileOffsetEntry throws ClassCastException here.
        return writeEntry(out,(FileOffsetEntry)o);
    }

    @Override
    protected final Object readItem(ChainStreamReader reader) throws IOException
    {
        return readEntry(reader);
    }

}
