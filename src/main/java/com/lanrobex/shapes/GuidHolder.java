package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A 16-byte GUID kept as read and written back unchanged. A new one is all zeros.
 */
public final class GuidHolder {
	private final byte[] bytes;

	public GuidHolder() {
		this(new byte[16]);
	}

	public GuidHolder(byte[] bytes) {
		this.bytes = bytes;
	}

	public void write(OutputStream out) throws IOException {
		out.write(bytes);
	}
}
