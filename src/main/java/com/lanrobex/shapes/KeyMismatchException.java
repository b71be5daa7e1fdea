package com.lanrobex.shapes;

/**
 * Thrown when a table's entries don't match the positions they are looked up by.
 */
public class KeyMismatchException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public KeyMismatchException() {
	}

	public KeyMismatchException(String message) {
		super(message);
	}
}
