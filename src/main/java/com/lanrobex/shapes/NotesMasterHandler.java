package com.lanrobex.shapes;

/**
 * Builds the element tree of a notes master part.
 */
public final class NotesMasterHandler extends BaseSaxHandler {

	public NotesMasterHandler() {
		super("notesMaster", NotesMaster::new);
	}
}
