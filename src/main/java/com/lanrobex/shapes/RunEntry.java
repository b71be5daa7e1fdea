package com.lanrobex.shapes;

/**
 * A run of count characters sharing one short value.
 */
public final class RunEntry {
	public int count;
	public short value;

	public RunEntry(int count, short value) {
		this.count = count;
		this.value = value;
	}
}
