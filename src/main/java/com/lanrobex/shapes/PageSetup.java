/*
 * Reads and writes a 32-byte body made of five integers, a flag byte, three reserved bytes and two
 * more integers, keeping one fixed layout for both directions.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class PageSetup extends BaseRecord {

	private int left;
	private int top;
	private int right;
	private int bottom;
	private int mode;
	private byte flag;
	private byte[] reserved;
	private int count;
	private int size;
	
	public PageSetup() {
		recordOptions = (short) 0;
		recordType = (short) -3801;
		// 5 × 4 + 1 + 3 + 4 + 4 = 32.
		recordLength = 32;
		reserved = new byte[3];
		for (int i = 0; i != reserved.length; i++) {
			reserved[i] = (byte) 0;
		}
	}
	
	public PageSetup(byte[] data, int offset, int len) {
		readHeader(data, offset);
		left = ByteUtils.getInt(data, offset + 0 + 8);
		top = ByteUtils.getInt(data, offset + 4 + 8);
		right = ByteUtils.getInt(data, offset + 8 + 8);
		bottom = ByteUtils.getInt(data, offset + 12 + 8);
		mode = ByteUtils.getInt(data, offset + 16 + 8);
		flag = data[offset + 20 + 8];
		reserved = new byte[3];
		// The flag at body offset 20 plus these 3 bytes bring count to offset 24, so the last two
		// integers sit on multiples of 4.
		System.arraycopy(data, offset + 21 + 8, reserved, 0, reserved.length);
		count = ByteUtils.getInt(data, offset + 24 + 8);
		size = ByteUtils.getInt(data, offset + 28 + 8);
	}

	@Override
	public final void write(OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(left, stream);
		writeInt(top, stream);
		writeInt(right, stream);
		writeInt(bottom, stream);
		writeInt(mode, stream);
		stream.write(flag);
		// Writes the whole reserved array, so it must stay 3 bytes long for the output to match
		// recordLength.
		stream.write(reserved);
		writeInt(count, stream);
		writeInt(size, stream);
	}

}
