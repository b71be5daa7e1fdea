package com.lanrobex.shapes;

/**
 * A field being read: its instruction text and whether the instruction is written.
 */
final class FieldState {
	/** The field instruction gathered so far. */
	String text;
	/** Whether the instruction has been written. */
	boolean closed;
}
