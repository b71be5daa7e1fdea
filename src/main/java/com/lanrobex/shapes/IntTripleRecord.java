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
		recordOptions = (short) 0x0000;
		recordType = (short) 4007;
		recordLength = 12;
	}

	public IntTripleRecord(byte[] data, int offset, int recordLength) {
		super();
		readHeader(data,offset);

		firstValue = ByteUtil.readInt(data, offset + 0 + 8);
        secondValue = ByteUtil.readInt(data, offset + 4 + 8);
        thirdValue = ByteUtil.readInt(data, offset + 8 + 8);
	}

	/**
	 * Write the contents of this record to an OutputStream.
	 *
	 * @param out the stream to write data to.
	 * @throws java.io.IOException from the OutputStream.
	 */
	@Override
	public final void write(OutputStream out) throws IOException {
		writeHeader(out);

		writeInt(this.firstValue, out);
        writeInt(this.secondValue, out);
        writeInt(this.thirdValue, out);
	}
}
