package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

/**
 * The header that starts a placeable Windows metafile: the key 0x9AC6CDD7, then the handle,
 * bounds, units per inch, a reserved word and a checksum (22 bytes, little-endian). A stream too
 * short for the header leaves the key 0.
 */
public final class PlaceableHeader {
	private int key;

	public PlaceableHeader(InputStream in) throws IOException {
		byte[] header = new byte[22];
		int read = 0;
		while (read < header.length) {
			int n = in.read(header, read, header.length - read);
			if (n < 0) {
				return;
			}
			read += n;
		}
		key = (header[0] & 0xFF) | ((header[1] & 0xFF) << 8) | ((header[2] & 0xFF) << 16) | ((header[3] & 0xFF) << 24);
	}

	public final int getKey() {
		return key;
	}
}
