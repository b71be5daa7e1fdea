/*
 * Carries a one-byte body after the record header, read and written unchanged.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class FlagAtom extends BaseRecord
{
	public FlagAtom() {
		recordOptions = 0;
		recordType = 3035;
		recordLength = 1;
	}

	public FlagAtom(byte[] data, int pos, int size) {
		readHeader(data, pos);
		pos += 8;

		flag = data[pos];
	}

	@Override
	public void write(OutputStream stream) throws IOException {
		writeHeader(stream);
		// Only the low eight bits of the argument are written, which is exactly the stored byte.
		stream.write(flag);
	}

	private byte flag;
}
