/*
 * Keeps one int for record id -4083, the id the factory maps to this class, read from the first
 * four body bytes and set or read through setValue and getValue; write emits options, id, length 4
 * and the value, the 12 bytes getRecordSize reports.
 */
package com.lanrobex.shapes;

public final class ClientTextboxRecord extends Record2 {
	private int value;

	public ClientTextboxRecord() {
		this.dataLength = 4;
	}

	@Override
	public final int read(byte[] bytes, int offset, RecordFactory factory) {
		int from = offset;
		int readLength = 0;

		readLength = super.read(bytes, from, factory) - 8; // keeps the body: a presentation's text records
		from += 8;
		value = ByteUtil.readInt(bytes, from);

		// Equals super.read's count, since the 8 taken off at the read is added back here.
		return readLength + 8;
	}

	@Override
	public final int getRecordSize() {
		return 12;
	}

	public final int getValue() {
		return value;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	@Override
	public final int write(byte[] bytes, int offset) {
		int from = offset;

		ByteUtil.writeShort(bytes, from, getOptions());
		from += 2;
		ByteUtil.writeShort(bytes, from, (short) -4083);
		from += 2;
		ByteUtil.writeInt(bytes, from, 4);
		from += 4;
		ByteUtil.writeInt(bytes, from, this.value);
		from += 4;

		return from - offset;
	}
}
