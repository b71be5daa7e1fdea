package com.lanrobex.shapes;

/**
 * A namespace URI known in advance and the id its elements are parsed under. A table of them ends
 * with an entry whose uri is null.
 */
public final class ParserNamespace {
	public final String uri;
	public final int id;

	public ParserNamespace(String uri, int id) {
		this.uri = uri;
		this.id = id;
	}
}
