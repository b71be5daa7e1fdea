package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Notes atom (record type 1009): the slide id of the master the notes follow, and flags that say
 * whether the notes use the master's objects, colour scheme and background.
 */
public final class NotesAtom extends BaseRecord {
	private int masterIndex;
	private short flags;
	private short reserved;

	public NotesAtom(final byte[] data, final int start, final int len) {
		this.readHeader(data, start);
		this.masterIndex = ByteUtil.readInt(data, start + 8);
		this.flags = ByteUtil.readShort(data, start + 12);
		this.reserved = ByteUtil.readShort(data, start + 14);
	}

	public final int getMasterIndex() {
		return this.masterIndex;
	}

	/**
	 * True when the notes show the master's objects.
	 */
	public final boolean getHasMaster() {
		return (this.flags & 0x1) != 0;
	}

	/**
	 * True when the notes take the master's colour scheme instead of their own.
	 */
	public final boolean getHasColor() {
		return (this.flags & 0x2) != 0;
	}

	/**
	 * True when the notes no longer follow the master's objects.
	 */
	public final boolean isOutdated() {
		return !getHasMaster();
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		this.writeHeader(out);
		this.writeInt(this.masterIndex, out);
		this.writeShort(this.flags, out);
		this.writeShort(this.reserved, out);
	}
}
