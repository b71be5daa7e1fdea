package com.lanrobex.shapes;

public final class FilterSlot {

	int index;

	DocumentContext2 config;

	FontScheme state;

	/**
	 * state is not set here and starts null.
	 */
	public FilterSlot(int index, DocumentContext2 config) {
		this.index = index;
		this.config = config;
	}

}
