package com.lanrobex.shapes;

/**
 * A parsed boolean item.
 */
public final class BooleanLiteral extends Literal<Boolean> {

	private final boolean value;

	public BooleanLiteral(boolean value) {
		this.value = value;
	}

	@Override
	public final Boolean getValue() {
		return value;
	}

	/**
	 * Always throws; "-" never comes before a boolean item.
	 */
	@Override
	public final void validate() {
		throw new UnsupportedOperationException();
	}
}
