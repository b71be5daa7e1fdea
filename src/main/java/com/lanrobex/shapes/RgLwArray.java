package com.lanrobex.shapes;

/**
 * The 22 32-bit values of the File Information Block (text lengths and stream sizes).
 */
public final class RgLwArray {
	int[] values = new int[22];
}
