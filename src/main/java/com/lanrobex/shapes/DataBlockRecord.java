/*
 * Record carrying a raw byte block. write calls readPoints for type 92 and readPointsWide for any
 * other type, then reads getCount() bytes from r and stores them through setData.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public class DataBlockRecord extends PolyRecord {

	protected byte[] data;

	// the argument is ignored; this form always uses record type 92
	public DataBlockRecord(int recordType) {
		super(92);

	}

	public DataBlockRecord() {
		super(56);

	}
	

	@Override
	public void write(DataReader r, int xorSum) throws IOException {
		if (type == 92) readPoints(r); else readPointsWide(r);
		byte[] data = r.readBytes(this.getCount());
		setData(data);
		
	}

	public final void setData(byte[] data) {
		this.data = data;
		
	}
}
