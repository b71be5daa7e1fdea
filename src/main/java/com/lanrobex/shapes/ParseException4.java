package com.lanrobex.shapes;

/** A metafile that cannot be parsed. */
public class ParseException4 extends java.io.IOException {

	public ParseException4() {
	}

	public ParseException4(String message) {
		super(message);
	}

	public ParseException4(Throwable cause) {
		super(cause);
	}
}
