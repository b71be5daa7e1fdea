package com.lanrobex.shapes;

/**
 * A record of the binary document being written cannot be built from the shape it stands for.
 */
public class Record2Exception extends Exception {
	public Record2Exception(String message) {
		super(message);
	}
}
