package com.lanrobex.shapes;

/** A compound (OLE) file whose structure is broken. */
public class OleException extends java.io.IOException {

	public OleException() {
	}

	public OleException(String message) {
		super(message);
	}

	public OleException(Throwable cause) {
		super(cause);
	}
}
