package com.lanrobex.shapes;

/**
 * A BitField made by BitMaskFactory.
 */
public class BitMask extends BitField {
	public BitMask(int mask) {
		super(mask);
	}
}
