package com.lanrobex.shapes;

/**
 * The conditional formatting that applies to a table part (first row, last column, banded row
 * ...): twelve flags, the first flag in the highest of the twelve bits.
 */
public final class ConditionalStyle extends IntValue {
	private ConditionalStyle(int bits) {
		super(bits);
	}

	public static ConditionalStyle fromBits(int bits) {
		return new ConditionalStyle(bits & 0xFFF);
	}
}
