/*
 * Holds a 24-byte record body: an id, 8 raw bytes, two ints, a flag short and a reserved short,
 * read after the header and written back in that order. Flag bits 1, 2 and 4 are exposed as
 * isLocked, isPlaceholder and isDeleted.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ShapeFlagsAtom extends BaseRecord {
	private int flagsId;
	private byte[] data;
	private int left;
	private int top;
	private short flags;
	private short reserved;
	
	public ShapeFlagsAtom(final int preset) {
		this.recordOptions = 2;
		this.recordType = 1007;
		this.recordLength = 24;
		
		// Preset 0 sets flags to 7, so all three flag tests return true, and left to
		// Integer.MIN_VALUE; preset 1 leaves left, top and flags at 0.
		if (0 == preset) {
			this.flagsId = 0;
			this.data = new byte[] { 15, 16, 0, 0, 0, 0, 0, 0 };
			this.left = Integer.MIN_VALUE;
			this.flags = 7;
		} else if (1 == preset) {
			this.flagsId = 1;
			this.data = new byte[] { 1, 2, 7, 9, 8, 0, 0, 0 };
		}
	}

	public ShapeFlagsAtom(final byte[] data, final int start, final int len) {
		this.readHeader(data, start);
		this.flagsId = ByteUtil.readInt(data, start + 0 + 8);
		System.arraycopy(data, start + 4 + 8, this.data = new byte[8], 0,
				this.data.length);
		this.left = ByteUtil.readInt(data, start + 12 + 8);
		this.top = ByteUtil.readInt(data, start + 16 + 8);
		this.flags = ByteUtil.readShort(data, start + 20 + 8);
		this.reserved = ByteUtil.readShort(data, start + 22 + 8);
	}

	public final int getFlagsId() {
		return this.flagsId;
	}

	public final int getLeft() {
		return this.left;
	}

	public final int getTop() {
		return this.top;
	}

	public final boolean isLocked() {
		return this.hasFlag(1);
	}

	public final boolean isPlaceholder() {
		return this.hasFlag(2);
	}

	public final boolean isDeleted() {
		return this.hasFlag(4);
	}

	private boolean hasFlag(final int flag) {
		// Example: flags 5 gives true for 1 and 4 and false for 2.
		return (this.flags & flag) != 0x0;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		this.writeHeader(out);
		this.writeInt(this.flagsId, out);
		out.write(this.data);
		this.writeInt(this.left, out);
		this.writeInt(this.top, out);
		this.writeShort(this.flags, out);
		this.writeShort(this.reserved, out);
	}
}
