package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

/**
 * A presentation record read from a stream, which remembers where in its stream it starts.
 */
public abstract class PptEntryRecord extends BaseRecord {

	protected int offset;

	protected final void readHeader(InputStream stream) throws IOException {
		recordOptions = ByteUtils.readShort(stream);
		recordType = ByteUtils.readShort(stream);
		recordLength = ByteUtils.readInt(stream);
	}

	protected final void parseHeader(byte[] data, int pos) {
		readHeader(data, pos);
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	public final int getOffset() {
		return offset;
	}
}
