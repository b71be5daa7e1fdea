package com.lanrobex.shapes;

/**
 * Makes the BitMask for a mask.
 */
public final class BitMaskFactory {
	private BitMaskFactory() {
	}

	public static BitMask create(int mask) {
		return new BitMask(mask);
	}

	public static BitMask getInstance(int mask) {
		return create(mask);
	}

	public static BitMask forMask(int mask) {
		return create(mask);
	}
}
