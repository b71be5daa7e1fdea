package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Container whose body is parsed by hand rather than through BaseRecord, because its layout
 * depends on the atom's first value.
 */
public final class ShapeInfo extends ContainerRecord {
	private QuadIntRecord atom;
	private ListContainer extraData;

	public ShapeInfo() {
		recordOptions = (short) 15;
		recordType = (short) -3803;
		atom = new QuadIntRecord();
		addChild(atom);
	}

	public ShapeInfo(byte[] src, int pos, int length) {
		readHeader(src, pos);
		List<BaseRecord> list = new ArrayList<BaseRecord>();
		// The atom takes 24 bytes (8 header + 16 data), so anything after it starts at body offset
		// 24.
		atom = new QuadIntRecord(src, pos + 0 + 8, 24);
		list.add(atom);
		// extra data follows the atom only when its first value is 1
		if (0x01 == atom.first) {
			this.extraData = new ListContainer(src, pos + 24 + 8, this.recordLength - 24);
			list.add(extraData);
		} else {
			this.extraData = null;
		}
		// Atom first, then any extra data; this order is also the write order.
		childRecords = list.toArray(new BaseRecord[list.size()]);
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, out);
	}
}
