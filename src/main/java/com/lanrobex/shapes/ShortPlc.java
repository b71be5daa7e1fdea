/*
 * Stores one short per slot after the base Plc data: the array is sized at construction or read
 * after the positions, and write appends every slot, set or not.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class ShortPlc extends Plc {
	short[] values;

	public ShortPlc(int lastIndex) {
		super();
		values = new short[lastIndex];
	}

	public ShortPlc(ChainStreamReader in, int size) throws IOException {
		super(in, size);
		int count = getLastIndex();
		values = new short[count];
		for (int i = 0; i < count; ++i) {
			values[i] = in.readShort();
		}
	}

	/**
	 * The slot is the position count minus one, so an earlier addCp shifts it; example: after one
	 * addCp, the first setValue fills slot 1. A position beyond the array's length throws.
	 */
	public final void setValue(int cp, short value) {
		positions.add(cp);
		if (positions.getSize() <= values.length) {
			values[positions.getSize() - 1] = value;
		} else
			throw new AssertionError();
	}

	public final void addCp(int cp) {
		positions.add(cp);
	}

	@Override
	public final int elementSize() {
		return 2;
	}

	@Override
	public final int write(final LittleEndianOutput out) throws IOException {
		int bytes = super.write(out);
		for (int i = 0; i < values.length; ++i) {
			out.writeShort(values[i]);
		}
		return bytes + 2 * values.length;
	}
}
