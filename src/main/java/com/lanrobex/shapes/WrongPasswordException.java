package com.lanrobex.shapes;

/** The password does not open the document. */
public class WrongPasswordException extends Exception {

	public WrongPasswordException() {
	}

	public WrongPasswordException(String message) {
		super(message);
	}

	public WrongPasswordException(Throwable cause) {
		super(cause);
	}
}
