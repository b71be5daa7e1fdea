package com.lanrobex.shapes;

/**
 * Internal consistency checks: a false condition is a bug here, not bad input.
 */
public final class DebugAssert {

	private DebugAssert() {
	}

	public static void isTrue(boolean condition) {
		if (!condition) {
			throw new AssertionError("internal check failed");
		}
	}
}
