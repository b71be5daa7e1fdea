/*
 * Holds one 512-byte page and its index, with pageOffset set to index times 512. load seeks the
 * reader to the page and fills data, keeping the byte count read in dataLength, and clear zeroes
 * data and resets the length to 512.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.Arrays;

public class Page {
	public int pageIndex;
	public final byte[] data;
	protected int pageOffset;
	protected int dataLength;

	protected Page() {
		this(0);
	}

	public Page(int index) {
		this.data = new byte[512];
		this.dataLength = 512;
		this.pageIndex = index;
		this.pageOffset = index * 512;
	}

	protected void clear() {
		Arrays.fill(data, 0, 512, (byte) 0);
		this.dataLength = 512;
	}

	protected void load(ChainStreamReader reader, int desiredPage) throws IOException {
		pageOffset = desiredPage * 512;

		// Locking the reader keeps the seek and the read together when other pages share it.
		synchronized (reader) {
			reader.seek(LittleEndianOutput.SeekOrigin.begin, this.pageOffset);
			dataLength = reader.readInto(data);
		}
		
		this.pageIndex = desiredPage;
	}

	public final int getOffset() {
		return pageOffset;
	}
}
