package com.lanrobex.shapes;

/**
 * A group of bits inside a flags word, picked by a mask. Values are read and written shifted down
 * to the mask's lowest bit.
 */
public class BitField {
	private final int mask;
	private final int shift;

	public BitField(int mask) {
		this.mask = mask;
		this.shift = mask == 0 ? 0 : Integer.numberOfTrailingZeros(mask);
	}

	/** The bits under the mask, shifted down. */
	public final int getValue(int holder) {
		return (holder & mask) >>> shift;
	}

	/** Same as getValue. */
	public final int extract(int holder) {
		return getValue(holder);
	}

	/** True when any bit under the mask is set. */
	public final boolean isSet(int holder) {
		return (holder & mask) != 0;
	}

	/** The holder with the bits under the mask replaced by value, shifted up. */
	public final int setValue(int holder, int value) {
		return (holder & ~mask) | ((value << shift) & mask);
	}

	/** The holder with all bits under the mask set or cleared. */
	public final int setValue(int holder, boolean flag) {
		return flag ? holder | mask : holder & ~mask;
	}

	/** setValue for a 16-bit holder. */
	public final short setFlag(short holder, boolean flag) {
		return (short) setValue(holder, flag);
	}
}
