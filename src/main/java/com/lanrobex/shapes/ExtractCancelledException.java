package com.lanrobex.shapes;

/** Extraction was cancelled on request. */
public class ExtractCancelledException extends Exception {

	public ExtractCancelledException() {
	}

	public ExtractCancelledException(String message) {
		super(message);
	}

	public ExtractCancelledException(Throwable cause) {
		super(cause);
	}
}
