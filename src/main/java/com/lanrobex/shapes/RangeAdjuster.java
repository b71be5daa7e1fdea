/*
 * Before the inherited apply, inserts the first stored paragraph at the last offset; with no
 * paragraphs nothing happens.
 */
package com.lanrobex.shapes;

public final class RangeAdjuster extends RunSpanEditor<OffsetNodeList>
{

	public RangeAdjuster(int start, int end)
	{
		super(start, end);
	}

	@Override
	public final void apply(IndexedCollection<OffsetNodeList> nodes)
	{
		int size = this.paragraphs.size();
		if (size > 0)
		{
			nodes.insert(this.paragraphs.get(0), offsets.get(size - 1));
			super.apply(nodes);
		}
	}

}
