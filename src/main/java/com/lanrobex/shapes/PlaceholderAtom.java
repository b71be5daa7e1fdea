package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Placeholder atom (record type 3011) of a shape's client data: the placeholder's position among
 * the master's placeholders, its type and its size.
 */
public final class PlaceholderAtom extends BaseRecord {
	private int position;
	private byte type;
	private byte size;
	private short unused;

	public PlaceholderAtom(final byte[] data, final int start, final int len) {
		this.readHeader(data, start);
		this.position = ByteUtil.readInt(data, start + 8);
		this.type = data[start + 12];
		this.size = data[start + 13];
		this.unused = ByteUtil.readShort(data, start + 14);
	}

	public final int getPosition() {
		return this.position;
	}

	public final int getType() {
		return this.type;
	}

	public final int getSize() {
		return this.size;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		this.writeHeader(out);
		this.writeInt(this.position, out);
		out.write(new byte[] { this.type, this.size });
		this.writeShort(this.unused, out);
	}
}
