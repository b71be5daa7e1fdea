package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Headers and footers atom (record type 4058): the date format id and the flags that say which
 * of date, slide number, header and footer are shown.
 */
public final class HeaderFooterFlags extends BaseRecord {
	private short formatId;
	private short flags;

	public HeaderFooterFlags(final byte[] data, final int start, final int len) {
		this.readHeader(data, start);
		this.formatId = ByteUtil.readShort(data, start + 8);
		this.flags = ByteUtil.readShort(data, start + 10);
	}

	public final short getFormatId() {
		return this.formatId;
	}

	public final boolean isDate() {
		return (this.flags & 0x1) != 0;
	}

	public final boolean isTodayDate() {
		return (this.flags & 0x2) != 0;
	}

	public final boolean isUserDate() {
		return (this.flags & 0x4) != 0;
	}

	public final boolean isSlideNumber() {
		return (this.flags & 0x8) != 0;
	}

	public final boolean isHeader() {
		return (this.flags & 0x10) != 0;
	}

	public final boolean isFooter() {
		return (this.flags & 0x20) != 0;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		this.writeHeader(out);
		this.writeShort(this.formatId, out);
		this.writeShort(this.flags, out);
	}
}
