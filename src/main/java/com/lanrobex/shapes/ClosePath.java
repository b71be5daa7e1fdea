package com.lanrobex.shapes;

/**
 * Closes the current subpath with a line back to its start.
 */
public final class ClosePath extends PathCommand {
	@Override
	public String toString() {
		return "ClosePath";
	}
}
