package com.lanrobex.shapes;

/**
 * Fixed 12-byte record: an 8-byte header followed by one little-endian int.
 */
public final class DocClientAnchorRecord extends Record2 {
	private int value;

	public DocClientAnchorRecord() {
		this.dataLength = 4;
	}

	@Override
	public final int read(byte[] data, int offset, RecordFactory factory) {
		super.readHeader(data, offset);
		value = ByteUtil.readInt(data, offset + 8);
		// Always reports 12 bytes consumed, whatever length the header holds.
		return 12;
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
		// This is the record id the factory maps to DocClientAnchorRecord.
		ByteUtil.writeShort(data, from, (short) -4080);
		from += 2;
		// The length field excludes the 8-byte header: 12 - 8 = 4.
		ByteUtil.writeInt(data, from, getRecordSize() - 8);
		from += 4;
		ByteUtil.writeInt(data, from, value);
		from += 4;

		return from - offset;
	}
}
