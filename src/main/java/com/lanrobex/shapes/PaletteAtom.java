/*
 * Holds a fixed 16-byte record body of two ints, five single bytes and a 3-byte tail, read from
 * the bytes after the header and written back in the same order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class PaletteAtom extends BaseRecord {
	private int firstInt;
	private int secondInt;
	private byte byte0;
	private byte byte1;
	private byte byte2;
	private byte byte3;
	private byte byte4;
	private byte[] tail;
	
	public PaletteAtom() {
		this.recordOptions = 0; // rh.recVer
		this.recordType = 4083; // rh.recType
		this.recordLength = 16; // rh.recLen
		this.tail = new byte[3];
		for (int i = 0; i != this.tail.length; ++i) {
			this.tail[i] = 0;
		}
	}
	
	public PaletteAtom(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.firstInt = ByteUtil.readInt(data, start + 0 + 8);
		this.secondInt = ByteUtil.readInt(data, start + 4 + 8);
		// The single bytes sit at body offsets 8 to 12 and the tail at 13 to 15, so the buffer
		// must hold the full 16-byte body or indexing throws.
		this.byte0 = data[start + 8 + 8];
		this.byte1 = data[start + 9 + 8];
		this.byte2 = data[start + 10 + 8];
		this.byte3 = data[start + 11 + 8];
		this.byte4 = data[start + 12 + 8];
		System.arraycopy(data, start + 13 + 8, this.tail = new byte[3], 0,
				this.tail.length);
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		this.writeHeader(out);
		this.writeInt(this.firstInt, out);
		this.writeInt(this.secondInt, out);
		// write(int) emits only the low 8 bits, so each byte field takes one byte.
		out.write(this.byte0);
		out.write(this.byte1);
		out.write(this.byte2);
		out.write(this.byte3);
		out.write(this.byte4);
		out.write(this.tail);
	}
}
