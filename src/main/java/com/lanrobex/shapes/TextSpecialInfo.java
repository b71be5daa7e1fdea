package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The special information of a text run in the binary presentation records: a mask, then the
 * fields its bits announce in this order: spelling state (0x1, kept as a BlipIndex), language
 * (0x2), alternate language (0x4), bidi (0x40), the run id word (0x20) and the smart tag indexes
 * (0x200, a count and that many ints).
 */
public final class TextSpecialInfo {
	public int flags;
	private BlipIndex blipIndex;
	private short language;
	private short altLanguage;
	private short bidi;
	private int runData;
	private int[] smartTags = new int[0];

	public final void setBlipIndex(BlipIndex blipIndex) {
		this.blipIndex = blipIndex;
	}

	/**
	 * Reads the fields at offset; returns the number of bytes read.
	 */
	public final int read(byte[] data, int offset) {
		int pos = offset;
		flags = ByteUtil.readInt(data, pos);
		pos += 4;
		if ((flags & 0x1) != 0) {
			blipIndex = new BlipIndex(ByteUtil.readShort(data, pos));
			pos += 2;
		}
		if ((flags & 0x2) != 0) {
			language = ByteUtil.readShort(data, pos);
			pos += 2;
		}
		if ((flags & 0x4) != 0) {
			altLanguage = ByteUtil.readShort(data, pos);
			pos += 2;
		}
		if ((flags & 0x40) != 0) {
			bidi = ByteUtil.readShort(data, pos);
			pos += 2;
		}
		if ((flags & 0x20) != 0) {
			runData = ByteUtil.readInt(data, pos);
			pos += 4;
		}
		if ((flags & 0x200) != 0) {
			int count = ByteUtil.readInt(data, pos);
			pos += 4;
			smartTags = new int[Math.max(0, Math.min(count, (data.length - pos) / 4))];
			for (int i = 0; i != smartTags.length; i++) {
				smartTags[i] = ByteUtil.readInt(data, pos);
				pos += 4;
			}
		}
		return pos - offset;
	}

	public final void write(OutputStream out) throws IOException {
		ByteUtil.writeInt(flags, out);
		if ((flags & 0x1) != 0) {
			ByteUtil.writeShort(blipIndex == null ? 0 : blipIndex.value, out);
		}
		if ((flags & 0x2) != 0) {
			ByteUtil.writeShort(language, out);
		}
		if ((flags & 0x4) != 0) {
			ByteUtil.writeShort(altLanguage, out);
		}
		if ((flags & 0x40) != 0) {
			ByteUtil.writeShort(bidi, out);
		}
		if ((flags & 0x20) != 0) {
			ByteUtil.writeInt(runData, out);
		}
		if ((flags & 0x200) != 0) {
			ByteUtil.writeInt(smartTags.length, out);
			for (int tag : smartTags) {
				ByteUtil.writeInt(tag, out);
			}
		}
	}
}
