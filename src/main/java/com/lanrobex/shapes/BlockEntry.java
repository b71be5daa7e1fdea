/*
 * Holds one fixed six-byte record of three shorts, read in the order index, dependCount, flag,
 * with a labelled text form and field-by-field equality.
 */
package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Textbox break entry (TBKD).
 */
public final class BlockEntry
{
	public short index;
	
	public short dependCount;
	
	public short flag;
	
	public BlockEntry()
	{
		
	}
	
	/**
	 * Reads exactly six bytes, and the read order must match the stored layout or all three fields
	 * shift.
	 */
	public BlockEntry(ChainStreamReader reader) throws IOException
	{
		index = reader.readShort();
		dependCount = reader.readShort();
		flag = reader.readShort();
	}
	
	@Override
	public final String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("itxbxs: " + index);
		sb.append(", dcpDepend: " + dependCount);
		sb.append(", flag: " + flag);
		return sb.toString();
	}

    @Override
    public final boolean equals(Object o) {
        // Equal only when all three shorts match; any other type, null included, compares unequal.
        if (o instanceof BlockEntry) {
            BlockEntry that = (BlockEntry) o;
            if (this.index == that.index
                    && this.dependCount == that.dependCount
                    && this.flag == that.flag
                    ) return true;
            else                            return false;
        }
        else                                return false;
    }
}
