package com.lanrobex.shapes;

import java.io.IOException;

/**
 * A complex file record. Leading property entries are skipped and the
 * piece table containing the actual text pieces is read.
 */
public final class ClxRecord {

    /** the piece table containing the references to the actual text stuff !. */
    protected OffsetTable pieceTable;

    /** Creates a new blank record. */
    public ClxRecord()
    {
        pieceTable = new OffsetTable();
    }

    /**
     * Creates a new Clx instance from data in a stream.
     *
     * @param reader The stream positioned at the Clx structure.
     */
    public ClxRecord(ChainStreamReader reader) throws UnsupportedException, IOException
    {
        byte clxt =  reader.readByte();
        while (clxt == 1)
        {
            short prcSize = reader.readShort();
            reader.seek(LittleEndianOutput.SeekOrigin.current, prcSize);
            clxt =  reader.readByte();
        }

        if (clxt == 2)
        {
            pieceTable = new OffsetTable(reader);
        } else {
            throw new UnsupportedException("The text piece table is corrupted");
        }
    }

    /**
     * Gets the OffsetTable for this complex record.
     * @return The piece table for this Clx.
     */
    public final OffsetTable getPieceTable()
    {
        return pieceTable;
    }

}
