/*
 * Parses a table header of three 32-bit values, then count/2 pairs of 32-bit values, then a
 * trailing checksum. TablePair instances are built from the same reader in stream order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HeaderTable {
	final class TablePair {
		private int first;
		private int second;
		
		
		public TablePair(final DataReader input) throws IOException     {
			first = input.readUInt();
			second = input.readUInt();
		}
	}
    private int count;
    private int type;
   
    private int attribute;
    private int checksum;
    private TablePair[] entries;
    public HeaderTable(final DataReader input) throws IOException {
        
        count = input.readUInt();
        type = input.readUInt();
        attribute = input.readUInt();
        // A value with the high bit set comes back as a negative int and is rejected here, before
        // the loop runs.
        if (count < 0) {
        	throw new IOException("Invalid table entry count: " + count);
        }
        final List<TablePair> pairs = new ArrayList<TablePair>();
        // Each pair consumes two values, so the count is halved with truncation: a count of 5
        // reads 2 pairs, which is four values.
        for(int j = 0; j < count /2; ++j) {
        	pairs.add(new TablePair(input));
        }
        entries = pairs.toArray(new TablePair[pairs.size()]);
        checksum = input.readUInt();

    }
}
