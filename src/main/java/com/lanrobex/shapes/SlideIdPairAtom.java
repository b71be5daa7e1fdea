/*
 * Reads and writes an 8-byte body of two ints after the record header, in the same order both
 * ways; size is ignored.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class SlideIdPairAtom extends BaseRecord
{
	public SlideIdPairAtom() {
		recordOptions = 0;
		recordType = 12006;
		// Two 4-byte ints.
		recordLength = 8;
	}

	public SlideIdPairAtom(byte[] data, int pos, int size) {
		readHeader(data, pos);
		pos += 8;

		firstId = ByteUtils.readInt(data, pos);
		pos += 4;

		secondId = ByteUtils.readInt(data, pos);
	}

	@Override
	public void write(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(firstId, stream);
		writeInt(secondId, stream);
	}

	private int firstId;
	private int secondId;
}
