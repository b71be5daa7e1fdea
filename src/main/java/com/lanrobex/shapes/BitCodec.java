package com.lanrobex.shapes;

/**
 * A BitField made by BitCodecs.
 */
public class BitCodec extends BitField {
	public BitCodec(int mask) {
		super(mask);
	}
}
