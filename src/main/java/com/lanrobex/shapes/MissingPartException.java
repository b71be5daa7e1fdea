package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Thrown when a package part that is asked for is not in the archive.
 */
public class MissingPartException extends IOException {

	private static final long serialVersionUID = 1L;

	public MissingPartException() {
		super();
	}
}
