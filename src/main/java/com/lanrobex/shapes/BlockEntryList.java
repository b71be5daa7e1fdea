package com.lanrobex.shapes;

import java.io.IOException;

public final class BlockEntryList extends RecordCollection
{
	public BlockEntryList() {}
	
	/**
	 * Adds a new TBKD entry.
	 * @param index The position of the entry.
	 * @param object The object to add
	 * @return The index of the new object
	 */
	public final int addEntry(int index, BlockEntry object)
	{
		add(index);
		items.add(object);
		return items.size()-1;
	}

	public final void reserve(int n) {
		add(n);
	}

	/**
	 * Do we have any block entries at all?
	 * @return True if the document has no block entries.
	 */
	public final boolean hasNoEntries() {
		return items.isEmpty();
	}

	public BlockEntryList(ChainStreamReader src, int incr) throws IOException
	{
		super(src, incr);
	}
	
	@Override
	public final int elementSize() { return 6; }

	@Override
	public final String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i != last()-1; i++)
		{
			int cp = get(i);
			sb.append("CP: ").append(cp);
			BlockEntry t = (BlockEntry) findByKey(cp);
			if(t != null)
			{
				sb.append("TBKD: ").append(t.toString()).append("\n");
			}
		}
		return sb.toString();
	}

	@Override
	protected final int writeItem(LittleEndianOutput out, Object entry) throws IOException {
		BlockEntry block = (BlockEntry) entry;
		out.writeShort(block.index);
		out.writeShort(block.dependCount);
		out.writeShort(block.flag);
	
		return 6;
	}

	@Override
	protected final Object readItem(ChainStreamReader reader) throws IOException {
		return new BlockEntry(reader);
	}
}
