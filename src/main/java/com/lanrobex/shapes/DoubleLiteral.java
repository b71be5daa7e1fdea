package com.lanrobex.shapes;

/**
 * A parsed double item; validate negates it (the parser calls it after a leading "-").
 */
public final class DoubleLiteral extends Literal<Double> {

	private double value;

	public DoubleLiteral(double value) {
		this.value = value;
	}

	@Override
	public final Double getValue() {
		return value;
	}

	@Override
	public final void validate() {
		value = -value;
	}
}
