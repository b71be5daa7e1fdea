package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The header atom of a named text style: its id, its index, how bullets are sized (0 default, 1
 * fixed, 2 variable), its outline depth, whether it numbers slides, and its label in UTF-16.
 */
public final class StyleHeader extends BaseRecord {
	private int id;
	private int index;
	private short bulletSizeType;
	private short depth;
	private int flags;
	private String label;

	public StyleHeader(final byte[] data, final int start, final int len) {
		this.readHeader(data, start);
		final int p = start + 8;
		this.id = ByteUtil.readInt(data, p);
		this.index = ByteUtil.readInt(data, p + 4);
		this.bulletSizeType = ByteUtil.readShort(data, p + 8);
		this.depth = ByteUtil.readShort(data, p + 10);
		this.flags = ByteUtil.readInt(data, p + 12);
		final int textLength = Math.max(0, this.recordLength - 16);
		this.label = new String(data, p + 16, textLength, java.nio.charset.StandardCharsets.UTF_16LE);
	}

	public final int getId() {
		return this.id;
	}

	public final int getIndex() {
		return this.index;
	}

	public final int getBulletSizeType() {
		return this.bulletSizeType;
	}

	public final int getDepth() {
		return this.depth;
	}

	public final boolean isNumberSlide() {
		return (this.flags & 0x1) != 0;
	}

	public final String getLabel() {
		return this.label;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		this.writeHeader(out);
		this.writeInt(this.id, out);
		this.writeInt(this.index, out);
		this.writeShort(this.bulletSizeType, out);
		this.writeShort(this.depth, out);
		this.writeInt(this.flags, out);
		out.write(this.label.getBytes(java.nio.charset.StandardCharsets.UTF_16LE));
	}
}
