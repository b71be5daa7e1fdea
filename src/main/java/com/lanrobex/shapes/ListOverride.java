/*
 * Holds a list override: an id, a referenced list id, flags and up to nine override levels. One
 * constructor builds it from a property set, and the other reads the fixed fields from a stream,
 * leaving the level array empty for a later read. equals compares every field, including padding
 * and levels.
 */
package com.lanrobex.shapes;

import android.util.SparseIntArray;

import java.io.IOException;
import java.util.Arrays;

public final class ListOverride {

	public int overrideId;

	public int listIdRef;

	public int flags;

	public byte[] padding = new byte[3];

	/**
	 * How many levels override the original list.
	 */
	public byte levelCount;

	public DocListLevel[] overrideLevels;

	public ListOverride(PropertySet2 data, SparseIntArray offsets,
			StyleSheet container) {
		IntValue idRef;
		PropertyRef levelRef;

		// Property 800 is required; without it, construction fails with AssertionError.
		if (null != (idRef = (IntValue) data.getProperty(800))) {
			overrideId = idRef.getValue();
		} else {
			throw new AssertionError();
		}

		this.levelCount = 0;
		overrideLevels = new DocListLevel[9];
		for (int i = 0; i < 9; i++) {
			// Levels are taken from properties 804 upward and stop at the first gap, so 804 and
			// 805 present with 806 missing gives levelCount 2.
			levelRef = (PropertyRef) data.getProperty(i + 804);
			if (null == levelRef) {
				break;
			}

			this.levelCount++;
			overrideLevels[i] = new DocListLevel(i, levelRef.getProperties(), offsets, container);
		}

	}

	/**
	 * Reads the fixed part of an override; the levels are read separately.
	 * 
	 * @param src
	 *            Stream to read from.
	 * @throws IOException 
	 */
	public ListOverride(ChainStreamReader src) throws IOException {
		overrideId = src.readInt();
		listIdRef = src.readInt();
		flags = src.readInt();
		levelCount = src.readByte();
		// The count is a signed byte, so values above 127 arrive negative and are rejected.
		if (levelCount < 0) {
			throw new IOException("Invalid level count: " + levelCount);
		}

		src.readInto(padding);

		// Entries stay null until the levels are read.
		overrideLevels = new DocListLevel[levelCount];
	}

	@Override
	public boolean equals(Object obj) {
		boolean ret = false;

		if (obj != null) {
			ListOverride other = (ListOverride) obj;
			if ((other.levelCount != levelCount)
					|| (other.overrideId != overrideId)
					|| (other.listIdRef != listIdRef)
					|| (other.flags != flags)
					|| (!Arrays.equals(other.padding, padding))
					|| (!Arrays.equals(other.overrideLevels, overrideLevels))) {

			} else {
				ret = true;
			}
		}

		return ret;
	}

}
