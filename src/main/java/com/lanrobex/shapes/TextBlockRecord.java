package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The client text box of a drawing shape (0xF00D): its body is a list of presentation text
 * records. writeRecords turns the records added so far into the body.
 */
public final class TextBlockRecord extends Record2 {
	private final List<BaseRecord> records = new ArrayList<BaseRecord>();
	private byte[] data = new byte[0];

	public TextBlockRecord() {
		setRecordId((short) 0xF00D);
	}

	public void addRecord(BaseRecord record) {
		records.add(record);
	}

	public int getRecordCount() {
		return records.size();
	}

	public BaseRecord[] getRecords() {
		return records.toArray(new BaseRecord[records.size()]);
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void writeRecords() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (BaseRecord record : records) {
			record.write(out);
		}
		data = out.toByteArray();
	}

	@Override
	public int read(byte[] bytes, int offset, RecordFactory factory) {
		int length = readHeader(bytes, offset);
		data = Arrays.copyOfRange(bytes, offset + 8, offset + 8 + length);
		records.clear();
		records.addAll(Arrays.asList(BaseRecord.parseRecords(bytes, offset + 8, length)));
		return 8 + length;
	}

	@Override
	public int getRecordSize() {
		return 8 + data.length;
	}

	@Override
	public int write(byte[] bytes, int offset) {
		writeHeader(bytes, offset, data.length);
		System.arraycopy(data, 0, bytes, offset + 8, data.length);
		return 8 + data.length;
	}
}
