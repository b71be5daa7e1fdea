/*
 * Holds one int as the body of a record with id -4079, the id the factory maps to this class, and
 * writes it back as a fixed 12-byte record: options, id, length 4, then the value.
 */
package com.lanrobex.shapes;

public final class ClientDataRecord extends Record2 {
	private int value;

	public ClientDataRecord() {
		this.dataLength = 4;
	}

	@Override
	public final int read(byte[] data, int offset, RecordFactory factory) {
		int from = offset;
		int readed = 0;
		readed = super.read(data, from, factory) - 8; // keeps the body: a presentation's client data holds atoms
		// The value is the first four bytes after the 8-byte header; the count returned is
		// super.read's count, since 8 is taken off and then added back.
		value = ByteUtil.readInt(data, from + 8);
		return 8 + readed;
	}

	@Override
	public final int getRecordSize() {
		return 12;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	@Override
	public final int write(byte[] data, int offset) {
		int from = offset;
		ByteUtil.writeShort(data, from, getOptions());
		from += 2;
		ByteUtil.writeShort(data, from, (short) -4079);
		from += 2;
		ByteUtil.writeInt(data, from, 4);
		from += 4;
		ByteUtil.writeInt(data, from, value);
		from += 4;
		return from - offset;
	}

}
