package com.lanrobex.shapes;

/** The file is not in the expected format. */
public class FileFormatException extends Exception {

	public FileFormatException() {
	}

	public FileFormatException(String message) {
		super(message);
	}

	public FileFormatException(Throwable cause) {
		super(cause);
	}
}
