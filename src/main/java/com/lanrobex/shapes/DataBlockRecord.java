package com.lanrobex.shapes;

import java.io.IOException;

public class DataBlockRecord extends PolyRecord {

	protected byte[] data;

	// the argument is ignored; this form always uses record type 92
	public DataBlockRecord(int recordType) {
		super(92);

	}

	/**
	 * The no-argument form uses record type 56.
	 */
	public DataBlockRecord() {
		super(56);

	}
	

	@Override
	public void read(DataReader r, int xorSum) throws IOException {
		// The header must be read first; getCount then decides how many bytes become data.
		super.readHeader(r);
		byte[] data = r.readBytes(this.getCount());
		setData(data);
		
	}

	public final void setData(byte[] data) {
		this.data = data;
		
	}
}
