package com.lanrobex.shapes;

/** A metafile that cannot be parsed. */
public class MetafileException extends java.io.IOException {

	public MetafileException() {
	}

	public MetafileException(String message) {
		super(message);
	}

	public MetafileException(Throwable cause) {
		super(cause);
	}
}
