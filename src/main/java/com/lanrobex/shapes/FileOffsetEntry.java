/*
 * Holds one file offset, either given directly or read as an unsigned value from a stream, with
 * flags set to zero.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class FileOffsetEntry
{

    public int   fileOffset;
    short flags;

    public FileOffsetEntry(int offset)
    {
        fileOffset = offset;
    }

    public FileOffsetEntry(ChainStreamReader reader) throws IOException
    {
        fileOffset = reader.readUnsignedInt();
        flags = 0;
    }

}
