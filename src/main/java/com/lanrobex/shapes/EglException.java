package com.lanrobex.shapes;

/**
 * EGL is missing or failed while setting up or reading an offscreen surface.
 */
public class EglException extends Exception {

	private static final long serialVersionUID = 1L;

	public EglException() {
	}

	public EglException(String message) {
		super(message);
	}
}
