package com.lanrobex.shapes;

/**
 * A BitField made by BitCodecs, read and written under the names its users call.
 */
public class BitCodec extends BitField {
	public BitCodec(int mask) {
		super(mask);
	}

	/** getValue. */
	public final int get(int holder) {
		return getValue(holder);
	}

	/** setValue with a value. */
	public final int put(int holder, int value) {
		return setValue(holder, value);
	}

	/** setValue for an 8-bit holder. */
	public final byte set(byte holder, boolean flag) {
		return (byte) setValue(holder, flag);
	}

	public final byte setByte(byte holder, boolean flag) {
		return set(holder, flag);
	}

	public final byte apply(byte holder, boolean flag) {
		return set(holder, flag);
	}
}
