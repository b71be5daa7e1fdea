package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The slide show information atom of a slide (transition and timing). Its body is kept as read and written back unchanged.
 */
public final class SlideInfoAtom extends BaseRecord {
	private byte[] body = new byte[0];

	public SlideInfoAtom() {
		recordType = (short) 1017;
	}

	public SlideInfoAtom(byte[] data, int offset, int size) {
		readHeader(data, offset);
		body = new byte[Math.max(0, Math.min(recordLength, data.length - offset - 8))];
		System.arraycopy(data, offset + 8, body, 0, body.length);
	}

	/**
	 * The first int of the body (the slide time); 0 when the body is shorter.
	 */
	public int getValue() {
		return body.length >= 4 ? ByteUtil.readInt(body, 0) : 0;
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeShort(recordOptions, out);
		writeShort(recordType, out);
		writeInt(body.length, out);
		out.write(body);
	}
}
