package com.lanrobex.shapes;

import java.io.IOException;

public final class TextBoxList extends RecordCollection
{
	public TextBoxList() {}
	
	/**
	 * Creates a new entry.
	 * @param index The position of the record.
	 * @param object The object to add.
	 * @return The index of the new object entry at the requested position.
	 */
	public final int addEntry(int index, TextboxInfo object)
	{
		add(index);
		items.add(object);
		return items.size()-1;
	}

	public final void reserve(int n) {
		add(n);
	}

	public final boolean hasNoEntries() {
		return items.isEmpty();
	}

	/**
	 * Marks cp as a text box boundary, as reserve does.
	 */
	public final void addPosition(int cp) {
		add(cp);
	}

	public final boolean hasPosition(int cp) {
		return indexOfPosition(cp) != -1;
	}

	/**
	 * Drops the first boundary at cp; the later ones move down by one.
	 */
	public final void removePosition(int cp) {
		int i = indexOfPosition(cp);
		if (i != -1) {
			for (int j = i + 1; j < positions.getSize(); j++) {
				positions.set(j - 1, positions.get(j));
			}
			positions.size--;
		}
	}

	private int indexOfPosition(int cp) {
		for (int i = 0; i < positions.getSize(); i++) {
			if (positions.get(i) == cp) {
				return i;
			}
		}
		return -1;
	}

	public TextBoxList(ChainStreamReader src, int incr) throws IOException
	{
		super(src, incr);
	}
	
	@Override
	public final int elementSize() { return 22; }

	@Override
	public final String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i != last()-1; i++)
		{
			int cp = get(i);
			sb.append("CP: ").append(cp);
			TextboxInfo t = (TextboxInfo) findByKey(cp);
			if(t != null)
			{
				if(i == last()-2)
				{
					sb.append(" TXBX: ").append("fReusable: ignored").append(", iNextReuse: ").append(t.index).append(", cReusable: ").append(t.reusableCount).append("\n");
				}
				else
				{
					sb.append(" TXBX: ").append(t.toString()).append("\n");
				}
			}
			else
			{
				sb.append(" TXBX:  ").append("\n");
			}
		}
		return sb.toString();
	}

	@Override
	protected final int writeItem(LittleEndianOutput out, Object entry) throws IOException {
		TextboxInfo box = (TextboxInfo) entry;
		out.writeInt(box.index);
		out.writeInt(box.reusableCount);
		out.writeShort(box.flags);
		out.writeInt(box.reserved1);
		out.writeInt(box.lid);
		out.writeInt(box.reserved2);
		
		return 22;
	}

	@Override
	protected final Object readItem(ChainStreamReader reader) throws IOException {
		return new TextboxInfo(reader);
	}
}
