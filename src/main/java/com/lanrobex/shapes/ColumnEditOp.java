/*
 * Inserts one marker into the table's section tree at a stored index, or takes it out again, and
 * after either change reports the affected range to the table.
 */
package com.lanrobex.shapes;

public final class ColumnEditOp extends DocumentEdit
{
    public int index;
    public OffsetNodeList marker;
    public TextStory table;

    /**
     * reset drops both references, so apply and undo must not run after it.
     */
    @Override
    public final void reset()
    {
        table = null;
        marker = null;
    }

    @Override
    public final void apply()
    {
        // Both bounds are read before the insert and each is shifted up by one, so results of 4
        // and 9 report a change at 5 with length 5.
        int j = 1 + table.sectionTree.getIndex(index);
        int k = 1 + table.sectionTree.getOffset(index);
        table.sectionTree.insert(marker, index);
        table.notifyChange(j, k - j);
    }

    @Override
    public final void undo()
    {
        table.sectionTree.adjust(index, 1 + index);
        int j = 1 + table.sectionTree.getIndex(index);
        int k = 1 + table.sectionTree.getOffset(index);
        table.notifyChange(j, k - j);
    }
}
