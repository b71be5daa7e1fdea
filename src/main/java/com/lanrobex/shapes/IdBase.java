package com.lanrobex.shapes;

/**
 * The first of the ids that BaseIds counts up from.
 */
public final class IdBase {

	public static final int BASE_ID = 1;

	private IdBase() {
	}
}
