/*
 * Orders PartitionedList entries by ascending start index, so a raw Comparator can sort them.
 */
package com.lanrobex.shapes;

import java.util.Comparator;

public final class EntryStartComparator implements Comparator {
    final TextContent range;

    public EntryStartComparator(TextContent textRange) {
        this.range = textRange;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        PartitionedList.Entry x = (PartitionedList.Entry) lhs;
        PartitionedList.Entry y = (PartitionedList.Entry) rhs;
        // Starts 3 and 7 give -4, so the earlier entry sorts first.
        return x.getStart() - y.getStart();
    }
}
