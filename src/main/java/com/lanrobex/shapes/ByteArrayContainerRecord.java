/*
 * Holds a record body as raw bytes after an 8-byte header and writes it back. On write the length
 * field is rebuilt from the body actually emitted, not from the value that was parsed.
 */
package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ByteArrayContainerRecord extends ContainerRecord {
	private byte[] data;

	public ByteArrayContainerRecord() {
		recordOptions = 15;
		recordType = (short) 14003;
		data = new byte[0];
	}

	public ByteArrayContainerRecord(final byte[] data, final int offset,
			final int overallSize) {
		readHeader(data, offset);
		// The copy is the smaller of recordLength and the bytes left after the header, with a
		// floor of zero. For example, data.length 100, offset 90 and recordLength 20 copy only 2
		// bytes.
		this.data = new byte[Math.max(0, Math.min(recordLength, data.length - offset - 8))];
		System.arraycopy(data, offset + 8, this.data, 0, this.data.length);
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		final ByteArrayOutputStream output = new ByteArrayOutputStream();

		final byte[] buffer = new byte[4];
		ByteUtil.putShort(buffer, 0, recordOptions);
		ByteUtil.putShort(buffer, 2, recordType);
		output.write(buffer);
		output.write(new byte[4]);
		output.write(data);

		// Patch the length placeholder once the body size is known.
		final byte[] rawRec = output.toByteArray();
		// The stored length excludes the 8 header bytes, so a 20-byte body gives a 28-byte array
		// and stores 20.
		ByteUtil.putInt(rawRec, 4, rawRec.length - 8);
		out.write(rawRec);
	}
}
