package com.lanrobex.shapes;

/**
 * Makes the BitCodec for a mask.
 */
public final class BitCodecs {
	private BitCodecs() {
	}

	public static BitCodec forMask(int mask) {
		return new BitCodec(mask);
	}

	public static BitCodec create(int mask) {
		return forMask(mask);
	}

	public static BitCodec of(int mask) {
		return forMask(mask);
	}
}
