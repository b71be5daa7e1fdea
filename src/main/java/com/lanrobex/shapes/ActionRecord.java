/*
 * Builds and parses an action record with a fixed 8-byte body of two ints. One constructor sets up
 * a header for type 0 or 1, the other reads the header and both ints from a byte array, and write
 * emits the header and then both ints.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ActionRecord extends BaseRecord {
	public ActionRecord(int type) {
		super();
		// Only types 0 and 1 configure the record; any other value leaves the defaults from the
		// super constructor.
		if ((type == 0) || (1 == type)) {
			recordOptions = 0x00;
			setInstance(type);
			recordType = (short) 0xfdf;
			// 8 bytes holds data1 and data2, four bytes each.
			recordLength = 0x08;
			if (type == 0) {
				eventName = "MouseClick";
			} else if (1 == type) {
				eventName = "MouseOver";
			}
		}
	}

	public ActionRecord(byte[] data, int offset, int available) {
		super();
		readHeader(data, offset);
		// The event name comes from recordOptions shifted right by 4, as read from the header.
		if ((short) (recordOptions >> 4) == 0) {
			eventName = "MouseClick";
		} else if (1 == (short) (recordOptions >> 4)) {
			eventName = "MouseOver";
		}
		// The body starts after the 8-byte header, so data1 sits at offset+8 and data2 at
		// offset+12.
		data1 = ByteUtil.readInt(data, offset + 8);
		data2 = ByteUtil.readInt(data, offset + 4 + 8);
	}

	@Override
	public final void write(final OutputStream stream) throws IOException {
		writeHeader(stream);
		writeInt(data1, stream);
		writeInt(data2, stream);
	}

	private int data1;
	private int data2;
	private String eventName;
}
