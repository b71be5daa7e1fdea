/*
 * Inserts one marker into the table's paragraph tree at a stored index, or takes it out again, and
 * reports the affected range to the table after each change.
 */
package com.lanrobex.shapes;

public final class RowEditOp extends DocumentEdit
{
    public int index;
    public OffsetNodeList marker;
    public TextStory table;

    /**
     * reset clears the table and marker, so the op cannot be applied or undone after it.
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
        // Both bounds are read before the insert and shifted up by one; results of 2 and 6 give a
        // notice at 3 with length 4.
        int j = 1 + table.paragraphTree.getIndex(index);
        int k = 1 + table.paragraphTree.getOffset(index);
        table.paragraphTree.insert(marker, index);
        table.notifyChange(j, k - j);
    }

    @Override
    public final void undo()
    {
        table.paragraphTree.adjust(index, 1 + index);
        int j = 1 + table.paragraphTree.getIndex(index);
        int k = 1 + table.paragraphTree.getOffset(index);
        table.notifyChange(j, k - j);
    }
}
