/*
 * Holds one 32-bit index as a 4-byte body; NamedStyleContainer pairs it with the SheetContainer
 * that follows it.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class IndexRecord extends BaseRecord {

	private int index;
	
	public IndexRecord() {
		recordOptions = (short) 0;
		recordType = (short) 11018;
		recordLength = 4;
	}
	
	public IndexRecord(byte[] data, int offset, int len) {
		readHeader(data, offset);
		index = ByteUtils.getInt(data, offset + 8);
	}

	@Override
	public final void write(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(index, stream);
	}

}
