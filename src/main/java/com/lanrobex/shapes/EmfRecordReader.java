/*
 * Reads EMF records from an input stream, one per readHeader call, and returns null when the first
 * byte read is end of stream. Each record's id selects an object from EmfRecordFactory. That
 * object receives this reader and the body length, and checkPosition then compares against the
 * position recorded before the body.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

public final class EmfRecordReader extends AbstractRecordReader{
	public static int defaultValue = 1;
	private StreamMetafileHeader innerReader;
	public EmfRecordReader(InputStream ins) {
		this(ins, (byte) 0);
	}
    private EmfRecordReader(InputStream ins, byte flag) {
        this(ins, true);
    }
    private EmfRecordReader(InputStream ins, boolean verify) {
    	super(ins, true);
    }
	@Override
	public final EmfRecord readHeader() throws IOException {
		final int first = read();
		// -1 marks the end of the stream
		if (first != -1) {
			// The id is built little-endian from four byte reads, and the size has 8 subtracted,
			// so a size of 24 gives a body length of 16.
			this.pair = new IdOffsetPair((first | read() << 8 | read() << 16
					| read() << 24), readUInt32() - 8);
		} else {
			this.pair = null;
		}
		if (pair != null) {
			final int len = (int) pair.offset;
			final long pos = position;
			final SerializableElement cObject = new EmfRecordFactory().create(pair.id);
			if (UnknownRecord.class.isInstance(cObject)) {
				EmfRecordType.fromValue(pair.id);
			}
			cObject.write(this, len);
			checkPosition(pos, pair);
			return cObject;
		}
		return null;
	}
	@Override
	public final MetafileHeader readIntBits() throws IOException {
        if (innerReader == null) {
            innerReader = new StreamMetafileHeader(this);
        }
        return innerReader;
    }
}
