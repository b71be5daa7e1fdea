/*
 * A container that parses its children and sorts them into typed fields. Single-valued kinds keep
 * the last one seen. ShapeInfo children are split by instance into two arrays, and PairRecord
 * children are collected in order. Writing emits childRecords in parse order, so the typed fields
 * and arrays are views that do not change the output.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ShapeContainer extends ContainerRecord {
	private ShapeInfo[] primaryInfos;
	private ShapeInfo[] secondaryInfos;
	private PairRecord[] blips;
	private PageSetup header;
	private ChildRecordList meta;
	private ShapeBundle body;
	private SlideShowSettingsContainer extra;
	private ListContainer options;
	@SuppressWarnings("unused")
	private ShapeSet shapeSet;
	/**
	 * A new container holds only a PageSetup child. The info arrays and the other fields stay
	 * null.
	 */
	public ShapeContainer() {
		recordOptions = (short) 15;
		setInstance(1);
		recordType = (short) -3771;
		header = new PageSetup();
		addChild(header);
	}

	public ShapeContainer(byte[] src, int pos, int length) {
		readHeader(src, pos);

		childRecords = BaseRecord.parseRecords(src, pos + 8, length - 8);
		List<ShapeInfo> primary = new ArrayList<ShapeInfo>();
		List<ShapeInfo> secondary = new ArrayList<ShapeInfo>();
		List<PairRecord> images = new ArrayList<PairRecord>();
		// The first matching instanceof branch decides where a child goes. Children that match no
		// branch are kept only in childRecords.
		for (int i = 0; i != childRecords.length; ++i) {
			if (childRecords[i] instanceof PageSetup) {
				this.header = (PageSetup) childRecords[i];
			} else if (childRecords[i] instanceof ChildRecordList) {
				this.meta = (ChildRecordList) childRecords[i];
			} else if (childRecords[i] instanceof ShapeBundle) {
				this.body = (ShapeBundle) childRecords[i];
			} else if (childRecords[i] instanceof SlideShowSettingsContainer) {
				this.extra = (SlideShowSettingsContainer) childRecords[i];
			} else if (childRecords[i] instanceof ShapeSet) {
				this.shapeSet = (ShapeSet) childRecords[i];
			} else if (childRecords[i] instanceof ListContainer) {
				this.options = (ListContainer) childRecords[i];
			} else if (childRecords[i] instanceof ShapeInfo) {
				ShapeInfo shapeInfo = (ShapeInfo) childRecords[i];
				// the instance is stored in the upper 12 bits of the version/instance field
				short type = (short) (shapeInfo.recordOptions >> 4);
				switch (type) {
				case 2:
					primary.add(shapeInfo);
					break;
				case 3:
					secondary.add(shapeInfo);
					break;
				}
			} else if (childRecords[i] instanceof PairRecord) {
				images.add((PairRecord) childRecords[i]);
			}
		}
		// After this constructor all three arrays are non-null, possibly empty. The no-argument
		// constructor leaves them null.
		primaryInfos = primary.toArray(new ShapeInfo[primary.size()]);
		secondaryInfos = secondary.toArray(new ShapeInfo[secondary.size()]);
		blips = images.toArray(new PairRecord[images.size()]);
	}

	@Override
	public void write(OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, out);
	}
}
