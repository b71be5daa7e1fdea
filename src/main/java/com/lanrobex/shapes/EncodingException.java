package com.lanrobex.shapes;

/** The data is not in a format or encoding that can be read. */
public class EncodingException extends RuntimeException {

	public EncodingException() {
	}

	public EncodingException(String message) {
		super(message);
	}

	public EncodingException(Throwable cause) {
		super(cause);
	}
}
