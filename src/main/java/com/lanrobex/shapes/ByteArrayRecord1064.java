/*
 * Carries an uninterpreted body for a record of default type 1064. Parsing copies the clamped body
 * after the header, and write re-emits header and bytes with the length taken from the array.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ByteArrayRecord1064 extends BaseRecord {
	private byte[] data;

	public ByteArrayRecord1064() {
		recordOptions = 0x0;
		recordType = 1064;
		data = new byte[0];
	}

	public ByteArrayRecord1064(byte[] rgData, int lt, int ltt) {
		readHeader(rgData, lt);
		data = new byte[Math.max(0, Math.min(recordLength, rgData.length - lt - 8))];
		System.arraycopy(rgData, lt + 8, data, 0, data.length);
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		writeShort(recordOptions, out);
		writeShort(recordType, out);
		writeInt(data.length, out);
		out.write(data);
	}

}
