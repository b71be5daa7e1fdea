package com.lanrobex.shapes;

/**
 * A BitField made by BitMaskFactory, read and written under the names its users call.
 */
public class BitMask extends BitField {
	public BitMask(int mask) {
		super(mask);
	}

	/** isSet. */
	public final boolean get(int holder) {
		return isSet(holder);
	}

	/** setValue for an 8-bit holder. */
	public final byte set(byte holder, boolean flag) {
		return (byte) setValue(holder, flag);
	}

	/** setValue with a value. */
	public final int insert(int holder, int value) {
		return setValue(holder, value);
	}
}
