/*
 * Parses a font resource header in order: it skips a 32-bit value, reads version, skips a 16-bit
 * value, reads flags, table count and size, then a WmfBox, then one HeaderTable per counted table.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class FontResource {
	private int version;
	private int flags;
	private int tableCount;
	private int size;
	private WmfBox fontHeader;
	private HeaderTable[] tables;

	public FontResource(final DataReader input) throws IOException {
		input.readUInt(); // skipped
		version = input.readUShort();
		input.readShort(); // skipped
		flags = input.readUShort();
		tableCount = input.readUShort();
		size = input.readUShort();
		fontHeader = new WmfBox(input);
		// The array length is the count read above, so a count of zero yields an empty array.
		tables = new HeaderTable[tableCount];
		for (int i = 0; i < tableCount; ++i) {
			tables[i] = new HeaderTable(input);
		}
	}
}
