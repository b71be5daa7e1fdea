package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

public final class RecordReader2 extends AbstractRecordReader{
	public static int defaultValue = 1;
	private RecordFactory cache;
	private StreamMetafileHeader innerReader;
	public RecordReader2(InputStream ins) {
		this(ins, (byte) 0);
	}
    private RecordReader2(InputStream ins, byte flag) {
        this(ins, true);
    }
    private RecordReader2(InputStream ins, boolean verify) {
    	super(ins, true);
    	cache = new RecordFactory();
    }
	@Override
	public final EmfRecord readHeader() throws IOException {
		final int first = readByte();
		// -1 marks the end of the stream
		if (first != -1) {
			// The type is four little-endian bytes; for example, 01 00 00 00 gives 1. The size
			// field counts the 8 header bytes, so a size of 20 leaves 12 body bytes.
			this.recordHeader = new IdOffsetPair((first | readNextByte() << 8 | readNextByte() << 16
					| readNextByte() << 24), readUInt32() - 8);
		} else {
			// A null return tells the caller the stream has ended.
			this.recordHeader = null;
		}
		if (recordHeader != null) {
			final int len = (int) recordHeader.offset;
			final long pos = position;
			final SerializableElement cObject = cache.create(recordHeader.id);
			if (DefaultRecord.class.isInstance(cObject)) {
				EmfRecordType.fromValue(recordHeader.id);
			}
			cObject.write(this, len);
			checkPosition(pos, recordHeader);
			return cObject;
		}
		return null;
	}
	@Override
	public final MetafileHeader readIntBits() throws IOException {
        // Created on the first call; later calls return the same instance.
        if (innerReader == null) {
            innerReader = new StreamMetafileHeader(this);
        }
        return innerReader;
    }
}
