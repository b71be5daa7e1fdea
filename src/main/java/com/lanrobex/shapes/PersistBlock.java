package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

/**
 * One run of a persist directory: count persist ids from startId, with the stream offset of
 * each. Stored as a 4-byte header (startId in the low 20 bits, count above) and the offsets.
 */
public final class PersistBlock {

	public final int startId;
	public final int count;
	public final int[] offsets;

	public PersistBlock(int startId, int[] offsets, int count) {
		this.startId = startId;
		this.offsets = offsets;
		this.count = count;
	}

	public PersistBlock(InputStream stream) throws IOException {
		int header = ByteUtils.readInt(stream);
		startId = header & 0xFFFFF;
		count = header >>> 20;
		offsets = new int[count];
		for (int i = 0; i < count; i++) {
			offsets[i] = ByteUtils.readInt(stream);
		}
	}

	public PersistBlock(byte[] data, int pos) {
		int header = ByteUtils.readInt(data, pos);
		startId = header & 0xFFFFF;
		count = header >>> 20;
		offsets = new int[count];
		for (int i = 0; i < count; i++) {
			offsets[i] = ByteUtils.readInt(data, pos + 4 + 4 * i);
		}
	}

	/**
	 * The stored size in bytes.
	 */
	public int getSize() {
		return 4 + 4 * count;
	}
}
