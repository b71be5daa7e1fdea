package com.lanrobex.shapes;

import java.io.IOException;

/**
 * One section descriptor of a binary Word file (12 bytes): a 16-bit value, the offset of the
 * section's properties, a second 16-bit value and a second offset, which is -1 when unused.
 */
public final class LevelRecord {
	int first;
	int second;
	int third;
	int fourth;

	public LevelRecord(ChainStreamReader reader) throws IOException {
		first = reader.readShort();
		second = reader.readInt();
		third = reader.readShort();
		fourth = reader.readInt();
	}

	/** A descriptor for section properties stored at the offset. */
	public LevelRecord(int propertiesOffset) {
		second = propertiesOffset;
		fourth = -1;
	}
}
