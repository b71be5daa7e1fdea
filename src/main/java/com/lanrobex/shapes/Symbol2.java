package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class Symbol2 extends Element {
	public String dirty;
	public String fldCharType;
	public String fldLock;
}
