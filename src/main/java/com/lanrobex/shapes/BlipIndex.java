package com.lanrobex.shapes;

/**
 * The index of a picture (blip) a text style refers to.
 */
public final class BlipIndex {
	public short value;

	public BlipIndex(short value) {
		this.value = value;
	}
}
