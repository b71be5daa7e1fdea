package com.lanrobex.shapes;

/**
 * Attribute names shared by several writers, as bytes.
 */
public final class SharedXmlNames {

	/**
	 * The value attribute (w:val).
	 */
	public static final byte[] p = "val".getBytes(java.nio.charset.StandardCharsets.US_ASCII);

	private SharedXmlNames() {
	}
}
