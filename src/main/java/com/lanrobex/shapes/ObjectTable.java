package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Master text style atom (record type 4003): the paragraph and character properties of each
 * outline level of one text type, the record instance (0 title, 1 body, 2 notes, 4 other,
 * 5 to 8 centre body, centre title, half body, quarter body). Text types from 5 on give each
 * level's number before its properties.
 */
public final class ObjectTable extends BaseRecord {

	private short count;
	private ChildStyle[] entries;
	private short[] levels;

	public ObjectTable(final byte[] data, final int start, final int size) {
		readHeader(data, start);
		int pos = start + 8;
		count = ByteUtil.readShort(data, pos);
		pos += 2;
		entries = new ChildStyle[count];
		levels = new short[count];
		for (int i = 0; i < count; i++) {
			if (getInstance() >= 5) {
				levels[i] = ByteUtil.readShort(data, pos);
				pos += 2;
			}
			ShapeOptions paragraph = new ShapeOptions();
			pos += paragraph.readFrom(data, pos);
			ShapeProperties characters = new ShapeProperties();
			pos += characters.readFrom(data, pos);
			entries[i] = new ChildStyle(paragraph, characters);
		}
	}

	public final short getCount() {
		return count;
	}

	public final ChildStyle[] getEntries() {
		return entries;
	}

	/**
	 * The text type: the record instance.
	 */
	public final int getType() {
		return getInstance();
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeHeader(out);
		writeShort(count, out);
		for (int i = 0; i < count; i++) {
			if (getInstance() >= 5) {
				writeShort(levels[i], out);
			}
			entries[i].shapeOptions.writeTo(out);
			entries[i].textOptions.writeTo(out);
		}
	}
}
