package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;

/**
 * A 6-byte reference kept as read and written back unchanged. A new one is all zeros.
 */
public final class Ref6 {
	private final byte[] bytes;

	public Ref6() {
		this(new byte[6]);
	}

	public Ref6(byte[] bytes) {
		this.bytes = bytes;
	}

	public void write(ByteArrayOutputStream out) {
		out.write(bytes, 0, bytes.length);
	}
}
