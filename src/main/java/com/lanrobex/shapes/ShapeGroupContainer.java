/*
 * A container that parses its children and keeps references to a header atom, an entry list, two
 * property options and a shape group. It writes the parsed child list back unchanged.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ShapeGroupContainer extends ContainerRecord {
	private TripleIntAtom header;
	private EntryListContainer anchors;
	private PropertyOption primaryProps;
	private PropertyOption secondaryProps;
	private ShapeAtomGroup body;

	/**
	 * A new container holds a TripleIntAtom and a ShapeAtomGroup. anchors and both property fields
	 * stay null.
	 */
	public ShapeGroupContainer() {
		recordOptions = (short) 15;
		recordType = (short) -3797;
		header = new TripleIntAtom();
		addChild(header);
		body = new ShapeAtomGroup();
		addChild(body);
	}

	public ShapeGroupContainer(byte[] src, int pos, int length) {
		readHeader(src, pos);
		childRecords = BaseRecord.parseRecords(src, pos + 8, length - 8);
		for (int i = 0; i != childRecords.length; ++i) {
			if (childRecords[i] instanceof TripleIntAtom) {
				this.header = (TripleIntAtom) childRecords[i];
			} else if (childRecords[i] instanceof EntryListContainer) {
				this.anchors = (EntryListContainer) childRecords[i];
			} else if (childRecords[i] instanceof PropertyOption) {
				PropertyOption po = (PropertyOption) childRecords[i];
				// The instance is recordOptions shifted right by 4. For example, 0x0013 gives 1
				// and fills primaryProps. Instances 2 and 3 both fill secondaryProps, so whichever
				// comes later wins. Other instances set no field but are still written.
				switch ((short) (po.recordOptions >> 4)) {
				case 1:
					this.primaryProps = po;
					break;
				case 2:
					this.secondaryProps = po;
					break;
				case 3:
					this.secondaryProps = po;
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
