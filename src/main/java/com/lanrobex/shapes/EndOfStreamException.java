package com.lanrobex.shapes;

/** The stream ended before a structure was complete. */
public class EndOfStreamException extends java.io.IOException {

	public EndOfStreamException() {
	}

	public EndOfStreamException(String message) {
		super(message);
	}

	public EndOfStreamException(Throwable cause) {
		super(cause);
	}
}
