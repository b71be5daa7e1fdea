package com.lanrobex.shapes;

/** An encryption that cannot be handled, or a failure of the cipher; unchecked, as CryptoApiRc4(key) throws it undeclared. */
public class CryptoException extends RuntimeException {

	public CryptoException() {
	}

	public CryptoException(String message) {
		super(message);
	}

	public CryptoException(Throwable cause) {
		super(cause);
	}
}
