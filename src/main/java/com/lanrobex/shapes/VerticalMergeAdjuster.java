/*
 * Run editor for table cell info that, besides the base edit, reduces the effective span of the
 * node just before startIndex by spanDelta on apply and adds it back on revert.
 */
package com.lanrobex.shapes;

import junit.framework.Assert;

public final class VerticalMergeAdjuster extends RunSpanEditor<TableCellInfo> 
{
	public int spanDelta = 0;

	public VerticalMergeAdjuster(int offset, int length) {
		super(offset, length);
	}

	@Override
	public final void apply(IndexedCollection<TableCellInfo> collection) {
		super.apply(collection);
		if(spanDelta > 0)
		{
			IndexedIterator iter = collection.iteratorAt(startIndex-1);
			Assert.assertEquals(startIndex-1, iter.index());
			TableCellInfo tci = (TableCellInfo) iter.next();
			Assert.assertTrue(tci.isApplicable(PropertyType.tableProperties));
			int span = tci.getEffectiveSpan();
			// The span must stay positive; for example, span 3 with spanDelta 1 becomes 2.
			Assert.assertTrue(span - spanDelta > 0);
			tci.setSpan(span - spanDelta);		
		}
	}
	
	@Override
	public final void revert(IndexedCollection<TableCellInfo> collection) 
	{
		if(spanDelta > 0)
		{
			IndexedIterator iter = collection.iteratorAt(startIndex-1);
			Assert.assertEquals(startIndex-1, iter.index());
			TableCellInfo tci = (TableCellInfo) iter.next();
			Assert.assertTrue(tci.isApplicable(PropertyType.tableProperties));			
			tci.setSpan(tci.getEffectiveSpan() + spanDelta);			
		}
		// The base revert runs last, the reverse of apply's order, so the span is restored in the
		// same tree state in which apply changed it.
		super.revert(collection);
	}
}
