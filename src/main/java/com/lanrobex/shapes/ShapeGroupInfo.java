/*
 * A container that parses its children into a header, up to three property options chosen by
 * instance, and a shape group, then writes the parsed child list back unchanged.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ShapeGroupInfo extends ContainerRecord {
	private PairIntRecord header;
	private PropertyOption primaryProps, secondaryProps, tertiaryProps;
	private ShapeAtomGroup body;

	/**
	 * A new info starts with three children in order: a PairIntRecord, a PropertyOption built with
	 * 0x0003, and a ShapeAtomGroup. secondaryProps and tertiaryProps stay null.
	 */
	public ShapeGroupInfo() {
		recordOptions = (short) 15;
		recordType = (short) -3795;
		header = new PairIntRecord();
		addChild(header);
		primaryProps = new PropertyOption(0x0003);
		addChild(primaryProps);
		body = new ShapeAtomGroup();
		addChild(body);
	}

	public ShapeGroupInfo(byte[] src, int pos, int length) {
		readHeader(src, pos);
		this.childRecords = BaseRecord.parseRecords(src, pos + 8, length - 8);
		for (int i = 0; i != childRecords.length; ++i) {
			if (childRecords[i] instanceof PairIntRecord)
				this.header = (PairIntRecord) childRecords[i];
			else if (childRecords[i] instanceof PropertyOption) {
				PropertyOption po = (PropertyOption) childRecords[i];
				// Instances 1, 2 and 3 map to primaryProps, secondaryProps and tertiaryProps. For
				// example, recordOptions 0x0023 >> 4 = 2 goes to secondaryProps. Other instances
				// are ignored here but still written.
				switch ((short) (po.recordOptions >> 4)) {
				case 0x0001:
					primaryProps = po;
					break;
				case 0x0002:
					secondaryProps = po;
					break;
				case 0x0003:
					this.tertiaryProps = po;
					break;
				}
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
