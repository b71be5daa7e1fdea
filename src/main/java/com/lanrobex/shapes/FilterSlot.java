package com.lanrobex.shapes;

public final class FilterSlot {

	int slideId;

	DocumentContext2 document;

	FontScheme scheme;

	/**
	 * scheme is not set here and starts null.
	 */
	public FilterSlot(int index, DocumentContext2 config) {
		this.slideId = index;
		this.document = config;
	}

}
