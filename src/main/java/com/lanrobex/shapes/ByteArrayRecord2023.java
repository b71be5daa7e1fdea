package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ByteArrayRecord2023 extends BaseRecord {
	private byte[] data;

	public ByteArrayRecord2023() {
		recordOptions = 0x0;
		recordType = (short) 2023;
		data = new byte[0];
	}

	/**
	 * @param rgData
	 *            the data.
	 * @param lt
	 *            the start of the record.
	 * @param lcb
	 *            the size.
	 */
	public ByteArrayRecord2023(final byte[] rgData, final int lt, final int lcb) {
		readHeader(rgData, lt);
		data = new byte[Math.max(0, Math.min(recordLength, rgData.length - lt - 8))];
		System.arraycopy(rgData, lt + 8, data, 0, data.length);
	}

	/**
	 * @return the data
	 */
	public final byte[] getData() {
		return data;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeShort(recordOptions, out);
		writeShort(recordType, out);
		writeInt(data.length, out);
		out.write(data);
	}
}
