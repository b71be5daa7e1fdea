package com.lanrobex.shapes;

/**
 * A 512-byte page of character formatting being written: the file offsets that bound its runs
 * (count runs, count + 1 offsets) at the start of the page and the run count in its last byte.
 */
public class CharFkpWriter {
	public final byte[] bytes = new byte[512];
	protected final int[] offsets = new int[102];
	public int count;

	/** The file offset at which run index starts; index count is where the last run ends. */
	public final int getPosition(int index) {
		return offsets[index];
	}

	/** Puts the offsets and the run count into the page bytes. */
	public void finish() {
		for (int i = 0; i <= count; i++) {
			ByteUtil.putInt(bytes, i * 4, offsets[i]);
		}
		bytes[511] = (byte) count;
	}
}
