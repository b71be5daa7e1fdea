/*
 * Typed value record whose first body byte selects a boolean, int, float or raw byte blob. Any
 * bytes after the value are kept and written back. write rebuilds the record in memory and patches
 * the length field, so the written length reflects the bytes actually emitted.
 */
package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PropertyOption extends BaseRecord {
	/**
	 * Package-visible; ShapeFlagsContainer reads it to pick blob-typed options.
	 */
	byte type;
	private boolean booleanValue;
	private int intValue;
	private float floatValue;
	private byte[] blobData;
	private byte[] extraData;

	/**
	 * Record length counts the type byte plus the value: 2 for a boolean, 5 for an int or float; a
	 * type outside 0 to 3 leaves every field unset.
	 */
	public PropertyOption(int valueType) {
		if(valueType >= 0 && valueType <= 3) {
			recordOptions = 0;
			recordType = (short) -3774;
			type = (byte) valueType;
			switch(valueType) {
			case 0:
				recordLength = 2;
				break;
			case 1:
				recordLength = 5;
				break;
			case 2:
				recordLength = 5;
				break;
			case 3:
				blobData = new byte[0];
				break;
			}
		}
	}

	public PropertyOption(byte[] data, int offset, int length) {
		readHeader(data, offset);
		int pos = offset + 8;
		type = data[pos];
		pos++;
		switch(type) {
		case 0:
			// Any nonzero byte reads as true, and write emits it back as 1.
			if(data[pos] != 0) {
				booleanValue = true;
			} else {
				booleanValue = false;
			}
			pos++;
			break;
		case 1:
			intValue = ByteUtil.readInt(data, pos);
			pos += 4;
			break;
		case 2:
			floatValue = Float.intBitsToFloat(ByteUtil.readInt(data, pos));
			pos += 4;
			break;
		case 3:
			// The blob fills the rest of the body after the type byte, e.g. a record length of 9
			// gives 8 blob bytes.
			blobData = new byte[recordLength - 1];
			System.arraycopy(data, pos, blobData, 0, blobData.length);
			pos += blobData.length;
			break;
		}
		// keep any trailing bytes so they are written back unchanged
		if(length >= pos - offset) {
			// length includes the 8-byte header, as pos - offset does: an int option with length
			// 16 leaves 16 - 13 = 3 extra bytes.
			extraData = new byte[length - (pos - offset)];
			System.arraycopy(data, pos, extraData, 0, extraData.length);
		}
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		ByteUtil.writeShort(recordOptions, bas);
		ByteUtil.writeShort(recordType, bas);
		bas.write(new byte[4]);
		bas.write(type);
		switch(type) {
		case 0:
			if(booleanValue) {
				bas.write(1);
			} else {
				bas.write(0);
			}
			break;
		case 1:
			ByteUtil.writeInt(intValue, bas);
			break;
		case 2:
			int bits = Float.floatToIntBits(floatValue);
			ByteUtil.writeInt(bits, bas);
			break;
		case 3:
			bas.write(blobData);
			break;
		}
		if(extraData != null && extraData.length > 0) {
			bas.write(extraData);
		}
		byte[] bytes = bas.toByteArray();
		ByteUtil.putInt(bytes, 4, bytes.length - 8);
		out.write(bytes);
	}
}
