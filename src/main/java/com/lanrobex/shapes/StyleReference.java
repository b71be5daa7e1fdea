package com.lanrobex.shapes;

/**
 * A reference to one of the numbered chart styles; the number selects the colours and line
 * styles the chart is drawn with.
 */
public final class StyleReference {

	private final int value;

	public StyleReference(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}
}
