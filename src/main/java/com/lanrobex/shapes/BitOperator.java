package com.lanrobex.shapes;

/**
 * Combines a bit mask with stored bits.
 */
public interface BitOperator {
	int apply(int mask, int bits, int offset);
}
