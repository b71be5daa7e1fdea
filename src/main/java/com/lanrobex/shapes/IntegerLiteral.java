package com.lanrobex.shapes;

/**
 * A parsed int item; validate negates it (the parser calls it after a leading "-").
 */
public final class IntegerLiteral extends Literal<Integer> {

	private int value;

	public IntegerLiteral(int value) {
		this.value = value;
	}

	@Override
	public final Integer getValue() {
		return value;
	}

	@Override
	public final void validate() {
		value = -value;
	}
}
