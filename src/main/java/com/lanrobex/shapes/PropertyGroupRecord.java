/*
 * A container record (type 6014) whose CStringAtom children are sorted into up to twenty property
 * slots by record instance, plus one PointPairRecord. The typed fields only point into
 * childRecords. write emits childRecords in their stored order, so the slots do not affect the
 * output.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class PropertyGroupRecord extends ContainerRecord {
	private CStringAtom property1;
	private CStringAtom property2;
	private CStringAtom property3;
	private CStringAtom property4;
	private CStringAtom property5;
	private CStringAtom property6;
	private CStringAtom property7;
	private CStringAtom property8;
	private CStringAtom property9;
	private CStringAtom property10;
	private CStringAtom property11;
	private CStringAtom property12;
	private CStringAtom property13;
	private CStringAtom property14;
	private CStringAtom property15;
	private CStringAtom property16;
	private CStringAtom property17;
	private CStringAtom property18;
	private CStringAtom property19;
	private CStringAtom property20;
	private PointPairRecord pointPair;

	public PropertyGroupRecord() {
		recordOptions = (short) 15;
		recordType = (short) 6014;
		// A new group starts with seven string atoms, built with arguments 35 through 41, in slots
		// 13 to 19, followed by the point pair. This add order is also the write order.
		property13 = new CStringAtom(35);
		addChild(property13);
		property14 = new CStringAtom(36);
		addChild(property14);
		property15 = new CStringAtom(37);
		addChild(property15);
		property16 = new CStringAtom(38);
		addChild(property16);
		property17 = new CStringAtom(39);
		addChild(property17);
		property18 = new CStringAtom(40);
		addChild(property18);
		property19 = new CStringAtom(41);
		addChild(property19);
		pointPair = new PointPairRecord();
		addChild(pointPair);
	}

	public PropertyGroupRecord(byte[] data, int offset, int size) {
		readHeader(data, offset);
		// Children span size - 8 bytes, starting 8 bytes past offset.
		childRecords = BaseRecord.parseRecords(data, offset + 8, size - 8);
		for (int i = 0; i != childRecords.length; ++i) {
			if (childRecords[i] instanceof CStringAtom) {
				CStringAtom v = (CStringAtom) childRecords[i];
				// the record instance (upper 12 bits of the options) selects the property slot
				switch ((short) (v.recordOptions >> 4)) {
				case 1:
					property1 = v;
					break;
				case 2:
					property2 = v;
					break;
				case 3:
					property3 = v;
					break;
				case 4:
					property4 = v;
					break;
				case 5:
					property5 = v;
					break;
				case 6:
					property6 = v;
					break;
				case 7:
					property7 = v;
					break;
				case 8:
					property8 = v;
					break;
				case 9:
					property9 = v;
					break;
				case 10:
					property10 = v;
					break;
				case 11:
					property11 = v;
					break;
				case 12:
					property12 = v;
					break;
				case 13:
					property13 = v;
					break;
				case 14:
					property14 = v;
					break;
				case 15:
					property15 = v;
					break;
				case 16:
					property16 = v;
					break;
				case 17:
					property17 = v;
					break;
				case 18:
					property18 = v;
					break;
				case 19:
					property19 = v;
					break;
				case 20:
					property20 = v;
					break;
				default:
					break;
				}
			} else if (childRecords[i] instanceof PointPairRecord) {
				// If there are several point pairs, the field keeps the last one.
				pointPair = (PointPairRecord) childRecords[i];
			}
		}
	}

	@Override
	public void write(OutputStream outputStream) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, outputStream);
	}
}
