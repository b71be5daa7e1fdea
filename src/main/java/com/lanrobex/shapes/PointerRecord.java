/*
 * Holds a tag, a 32-bit value and a short index, either read from a stream or built directly; bit
 * 0x40000000 marks a relative value.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class PointerRecord {

	public boolean absolute = true;
	public int value;
	public short index;
	public short tag = 0x0050;

	public PointerRecord(ChainStreamReader source) throws IOException {
		tag = source.readShort();
		value = source.readInt();
		index = source.readShort();

		// Relative values drop the top two bits and are halved: 0x40000064 gives 100, then 50.
		if ((value & 0x40000000) == 0) {
			absolute = true;
		} else {
			absolute = false;
			value = value & 0x3fffffff;
			value /= 2;
		}
	}

	public PointerRecord(int value, boolean absolute) {
		tag = 0x0050;
		this.value = value;
		this.absolute = absolute;
		index = 0;
	}

	@Override
	public final boolean equals(Object o) {
		PointerRecord other = (PointerRecord) o;
		return tag == other.tag && index == other.index
				&& absolute == other.absolute && value == other.value;
	}

	@Override
	public final String toString() {
		return String.valueOf(value);
	}
}
