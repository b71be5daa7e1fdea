/*
 * A container that parses its children, keeps references to its BinaryAtom and ShapeAtomGroup, and
 * writes the parsed child list back as is.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ShapeBundle extends ContainerRecord {
	private BinaryAtom properties;
	private ShapeAtomGroup shapeBlock;

	public ShapeBundle() {
		recordOptions = (short) 15;
		recordType = (short) -3796;
		// A new bundle holds a zero-filled BinaryAtom and then a default ShapeAtomGroup, in that
		// order.
		properties = new BinaryAtom();
		addChild(properties);
		shapeBlock = new ShapeAtomGroup();
		addChild(shapeBlock);
	}

	public ShapeBundle(byte[] src, int pos, int length) {
		readHeader(src, pos);
		childRecords = BaseRecord.parseRecords(src, pos + 8, length - 8);
		// With no children, properties and shapeBlock stay null. When a kind repeats, the later
		// child replaces the earlier one in the field.
		if (childRecords.length > 0) {
			for (int i = 0; i != childRecords.length; ++i) {
				if (childRecords[i] instanceof BinaryAtom) {
					this.properties = (BinaryAtom) childRecords[i];
				} else if (childRecords[i] instanceof ShapeAtomGroup) {
					this.shapeBlock = (ShapeAtomGroup) childRecords[i];
				}
			}
		}
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, out);
	}
}
