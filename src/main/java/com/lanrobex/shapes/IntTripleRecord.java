package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A record whose data is three ints.
 */
public final class IntTripleRecord extends BaseRecord {

	private int firstValue;
    private int secondValue;
    private int thirdValue;

	public IntTripleRecord() {
		super();
		options = (short) 0x0000;
		recordId = (short) 4007;
		length = 12;
	}

	public IntTripleRecord(byte[] data, int offset, int recordLength) {
		super();
		readHeader(data,offset);

		firstValue = LittleEndian.getInt(data, offset + 0 + 8);
        secondValue = LittleEndian.getInt(data, offset + 4 + 8);
        thirdValue = LittleEndian.getInt(data, offset + 8 + 8);
	}

	/**
	 * Write the contents of this record to an OutputStream.
	 *
	 * @param out the stream to write data to.
	 * @throws java.io.IOException from the OutputStream.
	 */
	@Override
	public final void writeTo(OutputStream out) throws IOException {
		writeHeader(out);

		writeInt(this.firstValue, out);
        writeInt(this.secondValue, out);
        writeInt(this.thirdValue, out);
	}
}
