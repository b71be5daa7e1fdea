/*
 * Holds a record with an 8-byte body of two ints kept in an IntPair, both 0 by default, read from
 * the bytes after the header and written back in the same order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class EditorOptionsContainer extends BaseRecord {
	IntPair options;

	public EditorOptionsContainer() {
		this.recordOptions = 0; // rh.recVer
		this.recordType = 12011; // rh.recType
		this.recordLength = 8; // rh.recLen
		this.options = new IntPair(0, 0);
	}
	
	public EditorOptionsContainer(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		final byte[] temp = new byte[8];
		System.arraycopy(data, start + 8, temp, 0, temp.length);
		this.options = new IntPair(ByteUtil.readInt(temp, 0), ByteUtil.readInt(temp, 4));
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		this.writeHeader(out);
		// The first int goes out before the second, matching the read offsets 0 and 4.
		ByteUtil.writeInt(this.options.first, out);
		ByteUtil.writeInt(this.options.second, out);
	}
}
