package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Programmable binary tag container (record type 5002): a tag name, such as "___PPT10", and the
 * records stored under it.
 */
public final class NamedTagRecord extends ContainerRecord {
	private CStringAtom name;

	public NamedTagRecord(final String tagName) {
		this.recordOptions = 15;
		this.recordType = 5002;
		this.name = new CStringAtom();
		this.name.setText(tagName);
		addChild(this.name);
	}

	public NamedTagRecord(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		for (int i = 0; i != this.childRecords.length; ++i) {
			if (this.childRecords[i] instanceof CStringAtom) {
				this.name = (CStringAtom) this.childRecords[i];
				break;
			}
		}
	}

	/**
	 * Appends a record to the data kept under this tag.
	 */
	public final void addRecord(final BaseRecord record) {
		addChild(record);
	}

	/**
	 * The tag name, or null.
	 */
	public final String getName() {
		return this.name == null ? null : this.name.getText();
	}

	/**
	 * The data kept under this tag, or null.
	 */
	public final BinaryTagData getRecords() {
		for (final BaseRecord child : this.childRecords) {
			if (child instanceof BinaryTagData) {
				return (BinaryTagData) child;
			}
		}
		return null;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
