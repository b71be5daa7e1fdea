/*
 * A record holding a 2-byte flags field followed by two 16-byte values wrapped in GuidHolder, read
 * and written in that order.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class PointPairRecord extends BaseRecord {
	private short flags;
	private GuidHolder startPoint;
	private GuidHolder endPoint;

	public PointPairRecord() {
		recordOptions = (short) 0;
		recordType = (short) 6015;
		// 34 is 2 bytes of flags plus two 16-byte values.
		recordLength = 34;
		startPoint = new GuidHolder();
		endPoint = new GuidHolder();
	}

	public PointPairRecord(byte[] data, int offset, int size) {
		readHeader(data, offset);
		int offset2 = offset + 8;
		flags = ByteUtils.readShort(data, offset2);
		offset2 += 2;
		byte[] array = new byte[16];
		// Each 16-byte value is copied into its own array before wrapping. The start value comes
		// from data[offset+10..offset+25] and the end value from data[offset+26..offset+41].
		System.arraycopy(data, offset2, array, 0, array.length);
		offset2 += array.length;
		startPoint = new GuidHolder(array);
		byte[] array2 = new byte[16];
		System.arraycopy(data, offset2, array2, 0, array2.length);
		endPoint = new GuidHolder(array2);
	}

	@Override
	public void write(OutputStream outputStream) throws IOException {
		writeHeader(outputStream);
		writeShort(flags, outputStream);
		startPoint.write(outputStream);
		endPoint.write(outputStream);
	}
}
