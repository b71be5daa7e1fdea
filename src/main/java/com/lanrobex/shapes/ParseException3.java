package com.lanrobex.shapes;

import org.xml.sax.SAXException;

/**
 * Thrown when an OOXML part does not have the structure its handlers expect.
 */
public class ParseException3 extends SAXException {

	private static final long serialVersionUID = 1L;

	public ParseException3() {
		super();
	}

	public ParseException3(String message) {
		super(message);
	}

	public ParseException3(Exception cause) {
		super(cause);
	}
}
