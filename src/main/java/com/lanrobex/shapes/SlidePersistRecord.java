package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Slide persist atom (record type 1011): the persist id of a slide, master or notes record, and
 * the slide id that other records refer to it by.
 */
public final class SlidePersistRecord extends BaseRecord {
	private int persistId;
	private int flags;
	private int textCount;
	private int slideId;
	private int reserved;

	public SlidePersistRecord(final byte[] data, final int start, final int len) {
		this.readHeader(data, start);
		this.persistId = ByteUtil.readInt(data, start + 8);
		this.flags = ByteUtil.readInt(data, start + 12);
		this.textCount = ByteUtil.readInt(data, start + 16);
		this.slideId = ByteUtil.readInt(data, start + 20);
		this.reserved = ByteUtil.readInt(data, start + 24);
	}

	public final int getPersistId() {
		return this.persistId;
	}

	public final int getSlideId() {
		return this.slideId;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		this.writeHeader(out);
		this.writeInt(this.persistId, out);
		this.writeInt(this.flags, out);
		this.writeInt(this.textCount, out);
		this.writeInt(this.slideId, out);
		this.writeInt(this.reserved, out);
	}
}
