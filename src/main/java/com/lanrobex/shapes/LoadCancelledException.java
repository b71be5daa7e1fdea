package com.lanrobex.shapes;

/** Loading was cancelled on request. */
public class LoadCancelledException extends Exception {

	public LoadCancelledException() {
	}

	public LoadCancelledException(String message) {
		super(message);
	}

	public LoadCancelledException(Throwable cause) {
		super(cause);
	}
}
