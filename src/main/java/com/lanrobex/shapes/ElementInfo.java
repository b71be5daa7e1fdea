package com.lanrobex.shapes;

/**
 * One declared XML namespace: its URI, its prefix with the trailing colon ("" for the default
 * namespace) and the id the parser gave it.
 */
public final class ElementInfo {
	public String uri;
	public String prefix;
	public int id;
}
