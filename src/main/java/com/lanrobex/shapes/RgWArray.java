package com.lanrobex.shapes;

/**
 * The 14 16-bit values that follow the File Information Block's base.
 */
public final class RgWArray {
	short[] values = new short[14];
}
