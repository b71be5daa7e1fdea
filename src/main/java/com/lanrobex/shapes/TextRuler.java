package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Text ruler atom (record type 4006) of a text box: a mask, then the level count, the default tab
 * size and the tab stops when their bits (1, 2, 4) are set, then the left margin of levels 1 to 5
 * (bits 8 to 0x80) and their indents (bits 0x100 to 0x1000), each margin followed by its level's
 * indent.
 */
public final class TextRuler extends BaseRecord {

	private final byte[] body;
	private final RulerLevels levels = new RulerLevels();

	public TextRuler(final byte[] data, final int start, final int size) {
		readHeader(data, start);
		body = new byte[Math.max(0, Math.min(recordLength, data.length - start - 8))];
		System.arraycopy(data, start + 8, body, 0, body.length);
		if (body.length < 4) {
			return;
		}
		final int mask = ByteUtil.readInt(body, 0);
		int pos = 4;
		if ((mask & 1) != 0) {
			pos += 2;
		}
		if ((mask & 2) != 0) {
			pos += 2;
		}
		if ((mask & 4) != 0 && pos + 2 <= body.length) {
			pos += 2 + 4 * ByteUtil.readShort(body, pos);
		}
		final short[] values = new short[10];
		for (int level = 0; level != 5; level++) {
			if ((mask & (8 << level)) != 0 && pos + 2 <= body.length) {
				values[2 * level] = ByteUtil.readShort(body, pos);
				pos += 2;
			}
			if ((mask & (0x100 << level)) != 0 && pos + 2 <= body.length) {
				values[2 * level + 1] = ByteUtil.readShort(body, pos);
				pos += 2;
			}
		}
		levels.leftMargin0 = values[0];
		levels.indent0 = values[1];
		levels.leftMargin1 = values[2];
		levels.indent1 = values[3];
		levels.leftMargin2 = values[4];
		levels.indent2 = values[5];
		levels.leftMargin3 = values[6];
		levels.indent3 = values[7];
		levels.leftMargin4 = values[8];
		levels.indent4 = values[9];
	}

	public final RulerLevels getLevels() {
		return levels;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeShort(recordOptions, out);
		writeShort(recordType, out);
		writeInt(body.length, out);
		out.write(body);
	}
}
