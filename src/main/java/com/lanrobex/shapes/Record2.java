package com.lanrobex.shapes;

import java.util.Collections;
import java.util.List;

/**
 * One drawing (OfficeArt) record: an 8-byte header (version and instance, record id, body
 * length) and a body. A record type without its own class keeps its body as bytes.
 */
public class Record2 {
	private short options;
	private short recordId;
	protected int dataLength;
	private byte[] body = new byte[0];
	private Record2 parent;

	/** The container this record was found in, when a reader set it; null otherwise. */
	public final Record2 getParent() {
		return parent;
	}

	public final void setParent(Record2 parent) {
		this.parent = parent;
	}

	/** Reads the header at offset and returns the body length it gives. */
	protected int readHeader(byte[] data, int offset) {
		options = ByteUtil.readShort(data, offset);
		recordId = ByteUtil.readShort(data, offset + 2);
		dataLength = ByteUtil.readInt(data, offset + 4);
		return dataLength;
	}

	/** Writes the header with the given body length and returns 8. */
	protected int writeHeader(byte[] data, int offset, int length) {
		ByteUtil.writeShort(data, offset, options);
		ByteUtil.writeShort(data, offset + 2, recordId);
		ByteUtil.writeInt(data, offset + 4, length);
		return 8;
	}

	/** Reads the record at offset and returns the bytes it took. */
	public int read(byte[] data, int offset, RecordFactory factory) {
		int length = readHeader(data, offset);
		body = new byte[length];
		System.arraycopy(data, offset + 8, body, 0, length);
		return 8 + length;
	}

	/** The body as read. */
	public final byte[] getBody() {
		return body;
	}

	/** Writes the record at offset and returns the bytes written. */
	public int write(byte[] data, int offset) {
		writeHeader(data, offset, body.length);
		System.arraycopy(body, 0, data, offset + 8, body.length);
		return 8 + body.length;
	}

	/** The size of the whole record, header included. */
	public int getRecordSize() {
		return 8 + body.length;
	}

	public final byte[] toByteArray() {
		byte[] data = new byte[getRecordSize()];
		write(data, 0);
		return data;
	}

	public boolean isContainer() {
		return false;
	}

	public List<Record2> getChildren() {
		return Collections.emptyList();
	}

	public final short getOptions() {
		return options;
	}

	public final void setOptions(short options) {
		this.options = options;
	}

	public final short getRecordId() {
		return recordId;
	}

	public short getRecordType() {
		return recordId;
	}

	public final void setRecordId(short recordId) {
		this.recordId = recordId;
	}

	/** The low 4 bits of the first header word. */
	public short getVersion() {
		return (short) (options & 0xF);
	}

	/** The high 12 bits of the first header word. */
	public short getInstance() {
		return (short) ((options >> 4) & 0xFFF);
	}

	public final void setInstance(short instance) {
		options = (short) ((options & 0xF) | (instance << 4));
	}
}
