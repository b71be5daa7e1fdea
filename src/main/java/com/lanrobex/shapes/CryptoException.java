package com.lanrobex.shapes;

/** An encryption that cannot be handled, or a failure of the cipher. */
public class CryptoException extends java.io.IOException {

	public CryptoException() {
	}

	public CryptoException(String message) {
		super(message);
	}

	public CryptoException(Throwable cause) {
		super(cause);
	}
}
