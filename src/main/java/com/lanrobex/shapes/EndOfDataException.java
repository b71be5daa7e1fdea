package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Thrown when a reader is asked for more bytes than are left.
 */
public class EndOfDataException extends IOException {
	private static final long serialVersionUID = 1L;
}
