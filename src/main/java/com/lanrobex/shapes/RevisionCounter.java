package com.lanrobex.shapes;

/**
 * The id of the next tracked revision written; shared by all writers of one process so that
 * revision ids increase.
 */
public final class RevisionCounter {
	public static int nextId = 0;

	private RevisionCounter() {
	}
}
