package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Thrown when a file holds a structure this reader doesn't handle.
 */
public class UnsupportedException extends IOException {
	private static final long serialVersionUID = 1L;

	public UnsupportedException() {
	}

	public UnsupportedException(String message) {
		super(message);
	}
}
