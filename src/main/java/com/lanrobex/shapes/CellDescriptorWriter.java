package com.lanrobex.shapes;

/**
 * Builds the binary descriptor of one table cell: the width type (ftsWidth, bits 9 to 11 of the
 * flags), the preferred width, then four empty borders.
 */
public final class CellDescriptorWriter {
	private short type;
	private short value;

	public final void writeType(short type) {
		this.type = type;
	}

	public final void writeValue(short value) {
		this.value = value;
	}

	public final void flushTo(GrowableByteBuffer buffer) {
		buffer.writeShort((short) ((type & 7) << 9));
		buffer.writeShort(value);
		for (int i = 0; i < 4; i++) {
			buffer.writeInt(0);
		}
	}

	public final void reset() {
		type = 0;
		value = 0;
	}
}
