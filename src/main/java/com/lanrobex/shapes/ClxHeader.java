package com.lanrobex.shapes;

import java.io.IOException;

/**
 * The File Information Block's closing part: a count of 16-bit words, then the words. The first
 * word, when there is one, is the file format number of the Word version that wrote the file.
 */
public final class ClxHeader {
	short[] data;

	public ClxHeader(ChainStreamReader reader) throws IOException {
		short count = reader.readShort();
		data = new short[count];
		for (int i = 0; i < count; i++) {
			data[i] = reader.readShort();
		}
	}

	public ClxHeader(FibBase.WordVersion version) {
		switch (version) {
		case word2000:
			data = new short[] { 0x00D9, 0 };
			break;
		case word2002:
			data = new short[] { 0x0101, 0 };
			break;
		case word2003:
			data = new short[] { 0x010C, 0 };
			break;
		case word2007:
			data = new short[] { 0x0112, 0, 0, 0, 0 };
			break;
		default:
			data = new short[0];
			break;
		}
	}
}
