/*
 * Container that parses its children and keeps, as flagOptions, only those property options whose
 * type is 3, the blob type. write emits every child regardless, so flagOptions is only a read view
 * and has no effect on output.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public final class ShapeFlagsContainer extends ContainerRecord {
	private PropertyOption[] flagOptions;

	public ShapeFlagsContainer() {
		recordOptions = 15;
		setInstance(1);
		recordType = (short) -3778;
		flagOptions = new PropertyOption[0];
	}

	public ShapeFlagsContainer(byte[] data, int offset, int length) {
		readHeader(data, offset);
		childRecords = BaseRecord.parseRecords(data, offset + 8, length - 8);
		Vector<PropertyOption> allShapeFlags = new Vector<PropertyOption>();
		PropertyOption option = null;
		for(int n = 0; n != childRecords.length; n++) {
			if(childRecords[n] instanceof PropertyOption) {
				PropertyOption candidate = (PropertyOption) childRecords[n];
				option = candidate;
				// Options of types 0 to 2 and non-option children stay in childRecords but are
				// left out of the array.
				if(3 == candidate.type) {
					allShapeFlags.add(option);
				}
			}
		}
		flagOptions = allShapeFlags
				.toArray(new PropertyOption[allShapeFlags.size()]);
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, out);
	}
}
