package com.lanrobex.shapes;

/** Extraction was cancelled on request. */
public class ExtractCancelledException extends RuntimeException {

	public ExtractCancelledException() {
	}

	public ExtractCancelledException(String message) {
		super(message);
	}

	public ExtractCancelledException(Throwable cause) {
		super(cause);
	}
}
