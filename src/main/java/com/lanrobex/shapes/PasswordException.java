package com.lanrobex.shapes;

/** A workbook that needs a password that was not given or is wrong. */
public class PasswordException extends Exception {

	public PasswordException() {
	}

	public PasswordException(String message) {
		super(message);
	}

	public PasswordException(Throwable cause) {
		super(cause);
	}
}
