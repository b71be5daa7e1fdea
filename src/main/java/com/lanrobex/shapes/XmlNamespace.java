package com.lanrobex.shapes;

/**
 * A namespace declaration: its prefix (empty for the default namespace) and URI, kept as bytes
 * for writing.
 */
public final class XmlNamespace {
	public final byte[] prefix;
	public final byte[] uri;

	public XmlNamespace(byte[] prefix, byte[] uri) {
		this.prefix = prefix;
		this.uri = uri;
	}

	public XmlNamespace(String prefix, String uri) {
		this(prefix.getBytes(java.nio.charset.StandardCharsets.UTF_8), uri.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}
}
