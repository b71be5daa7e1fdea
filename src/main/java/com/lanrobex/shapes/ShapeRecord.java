/*
 * Builds and writes a shape record whose body is a 2-byte shapeType followed by a ShapeOptions
 * block. The default constructor fills the options with zero alignment, zero textDirection and
 * wrap style 7. write assembles the header and body in a buffer before patching the length.
 */
package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ShapeRecord extends BaseRecord {
	public ShapeRecord() {
		super();
		recordOptions = 0;
		recordType = (short) 0xfa5;
		shapeType = 0;
		shapeProperties = new ShapeOptions();
		shapeProperties.setLeft((short) 0);
		shapeProperties.setAlpha((short) 0);
		shapeProperties.setLineStyle(new LineStyleFlags((short) 7));
		// Because it is assigned last, this replaces the bits the setters turned on with 3016704,
		// which is 2097152 + 524288 + 262144 + 131072 + 2048; writeTo then emits alignment, the
		// wrap word and textDirection.
		shapeProperties.flags = 3016704;
	}

	public ShapeRecord(byte[] data, int offset, int available) {
		super();
		readHeader(data, offset);
		// shapeType follows the 8-byte header at offset+8, and the options start two bytes later.
		shapeType = ByteUtil.readShort(data, offset + 2 + 6);
		shapeProperties = new ShapeOptions(data, offset + 2 + 8);
	}

	@Override
	public final void write(final OutputStream stream) throws IOException {
		final ByteArrayOutputStream os = new ByteArrayOutputStream();
		ByteUtil.writeShort(recordOptions, os);
		ByteUtil.writeShort(recordType, os);
		os.write(new byte[4]);
		ByteUtil.writeShort(shapeType, os);
		shapeProperties.writeTo(os);
		// With the default options the body is 2 + 4 + 2 + 2 + 2 = 12 bytes, so data is 20 bytes
		// long and the length field holds 12.
		final byte[] data = os.toByteArray();
		// the length field after the header words is filled in once the body is known
		ByteUtil.putInt(data, 4, data.length - 8);
		stream.write(data);
	}

	private short shapeType;
	private ShapeOptions shapeProperties;
}
