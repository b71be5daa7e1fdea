/*
 * A container that parses its children into a header, a property option and a shape group, then
 * writes the parsed child list back unchanged.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ShapeSet extends ContainerRecord {
	private PairIntAtom header;
	private PropertyOption props;
	private ShapeAtomGroup body;

	/**
	 * A new set holds a PairIntAtom and a ShapeAtomGroup. props stays null.
	 */
	public ShapeSet() {
		recordOptions = (short) 15;
		recordType = (short) -3790;
		header = new PairIntAtom();
		addChild(header);
		body = new ShapeAtomGroup();
		addChild(body);
	}

	public ShapeSet(byte[] src, int pos, int length) {
		readHeader(src, pos);
		this.childRecords = BaseRecord.parseRecords(src, pos + 8, length - 8);
		// A repeated kind overwrites its field, so the last child of each kind wins. Unmatched
		// children are only kept in childRecords.
		for (int i = 0; i != childRecords.length; ++i) {
			if (childRecords[i] instanceof PairIntAtom) {
				this.header = (PairIntAtom) childRecords[i];
			} else if (childRecords[i] instanceof PropertyOption) {
				this.props = (PropertyOption) childRecords[i];
			} else if (childRecords[i] instanceof ShapeAtomGroup) {
				this.body = (ShapeAtomGroup) childRecords[i];
			}
		}
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, out);
	}
}
