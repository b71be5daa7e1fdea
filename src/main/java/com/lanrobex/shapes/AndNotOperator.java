/*
 * Combines a mask with bits by clearing every bit set in the mask; the offset argument is ignored.
 */
package com.lanrobex.shapes;

/**
 * Bitwise ANDNOT operator
 */
final class AndNotOperator implements BitOperator {

	@Override
	public final int apply(final int mask, final int bits, final int offsetIgnored) {
		return bits & ~mask;
	}
}
