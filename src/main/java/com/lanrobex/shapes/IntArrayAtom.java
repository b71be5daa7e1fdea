/*
 * Holds a record whose body is a run of ints, sized from the stored length but never read past the
 * end of the buffer.
 */
package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class IntArrayAtom extends BaseRecord {
	private int[] values;

	public IntArrayAtom() {
		this.recordOptions = 0; // rh.recVer
		this.recordType = 1042; // rh.recType
		this.values = new int[0];
	}

	public IntArrayAtom(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		int k = start + 8;
		// Example: recordLength 10 with 30 bytes left gives available 10 and two values, so the
		// last 2 bytes are dropped; a start past the buffer end gives 0.
		final int available = Math.max(0, Math.min(this.recordLength, data.length - k));
		this.values = new int[available / 4];
		for (int i = 0; i != this.values.length; ++i) {
			this.values[i] = ByteUtil.readInt(data, k);
			k += 4;
		}
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ByteUtil.writeShort(this.recordOptions, bos);
		ByteUtil.writeShort(this.recordType, bos);
		// placeholder for the record length, patched once the body is known
		bos.write(new byte[4]);
		if (this.values != null && this.values.length > 0) {
			for (int i = 0; i != this.values.length; ++i) {
				ByteUtil.writeInt(this.values[i], bos);
			}
		}
		final byte[] data = bos.toByteArray();
		// The length field covers only the body: three values make 20 bytes in all, so 12 is
		// stored at offset 4.
		ByteUtil.putInt(data, 4, data.length - 8);
		out.write(data);
	}
}
