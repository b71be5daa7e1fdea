package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a Windows metafile after its first four bytes (which told its kind): the placeable
 * header with the picture's bounds unless headerless, the metafile header, then the records one
 * by one until the end record. A record is read past as an UnknownRecord, which draws nothing.
 */
public final class EmfReader extends AbstractRecordReader<EmfRecord, MetafileHeader> {

	/**
	 * True when the file starts with the metafile header itself, without a placeable header.
	 */
	public boolean headerless;

	private static final int END_OF_FILE = 0x0000;

	/**
	 * The header with the bounds of the placeable header, when there is one.
	 */
	private static final class WmfHeader extends MetafileHeader {
		void setBounds(int left, int top, int right, int bottom) {
			bounds.set(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
		}
	}

	public EmfReader(InputStream stream) {
		super(stream, true);
	}

	@Override
	public MetafileHeader readIntBits() throws IOException {
		WmfHeader header = new WmfHeader();
		if (!headerless) {
			// placeable header after its key: handle, bounding box, units per inch, reserved,
			// checksum
			readUnsignedShort();
			int left = readSignedShort();
			int top = readSignedShort();
			int right = readSignedShort();
			int bottom = readSignedShort();
			header.setBounds(left, top, right, bottom);
			skipBytes(2 + 4 + 2);
			// the metafile header: type and header size
			skipBytes(4);
		}
		// the rest of the metafile header: version, size, object count, largest record,
		// parameter count
		skipBytes(2 + 4 + 2 + 4 + 2);
		return header;
	}

	@Override
	public EmfRecord readHeader() throws IOException {
		int first = read();
		if (first == -1) {
			return null;
		}
		long words = first | (read() << 8) | ((long) readUnsignedShort() << 16);
		int function = readUnsignedShort();
		if (function == END_OF_FILE) {
			return new EofRecord();
		}
		SerializableElement record = new UnknownRecord(function);
		record.write(this, (int) Math.max(0, words * 2 - 6));
		return record;
	}
}
