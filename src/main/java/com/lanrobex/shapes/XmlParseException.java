package com.lanrobex.shapes;

import org.xml.sax.SAXException;

/**
 * Thrown when an OOXML part does not have the structure its handlers expect.
 */
public class XmlParseException extends SAXException {

	private static final long serialVersionUID = 1L;

	public XmlParseException() {
		super();
	}

	public XmlParseException(String message) {
		super(message);
	}

	public XmlParseException(Exception cause) {
		super(cause);
	}
}
