package com.lanrobex.shapes;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.IOException;
import java.util.Vector;

/**
 * Table of list definitions and list overrides.
 */
public final class DocListTable {

	public static final class IdEntry {
		public int id;
		public DefaultParagraphProps properties;

		public IdEntry(int id, DefaultParagraphProps editor) {
			this.id = id;
			this.properties = editor;
		}
	}

	public Vector<ListOverride> overrides = new Vector<ListOverride>();
	public Vector<IdEntry> overrideEntries;
	public Vector listEntries;
	public SparseArray<ListData> lists = new SparseArray<ListData>();

	SparseIntArray sparseIndex;

	/**
	 * Creates a list table for writing lists out to a file.
	 * 
	 * @param ctx
	 *            Container from which to get the list properties.
	 * @param offset
	 *            Mapping of indentation values.
	 */
	public DocListTable(DocumentContext ctx, SparseIntArray offset) {
		this.listEntries = new Vector();

		for (int i = 0; i < ctx.getObjectCount(); i++) {
			PropertySet2 properties = ctx.getPartProperties(i);
			if (null == properties) {
				throw new AssertionError();
			}

			if ((IntValue) properties.getProperty(800) == null) {
				ListData data = new ListData(i, properties, offset,
						ctx.getRelations());
				listEntries.add(data);
			}
		}

		sparseIndex = new SparseIntArray();
		int j = 1;
		for (int i = 0; i < ctx.getObjectCount(); i++) {
			PropertySet2 properties = ctx.getPartProperties(i);
			if ((IntValue) properties.getProperty(800) != null) {
				ListOverride override = new ListOverride(properties, offset,
						ctx.getRelations());
				overrides.add(override);
				sparseIndex.put(i, j++);
			}
		}
	}

	/**
	 * Reads list information from an input stream.
	 * 
	 * @throws IOException 
	 */
	public DocListTable(ChainStreamReader src, int listOffset, int overrideOffset)
			throws IOException {

		this.listEntries = new Vector();
		overrideEntries = new Vector();

		src.seek(LittleEndianOutput.SeekOrigin.begin, listOffset);
		int totalLsts = src.readUnsignedInt();
		Vector lstEntries;

		lstEntries = new Vector();
		for (int i = 0; i < totalLsts; i++) {
			ListData pMem = new ListData(src);

			lists.put(pMem.getListId(), pMem);
			lstEntries.add(pMem);
		}

		for (int i = 0; i < totalLsts; i++) {
			int totalLevels;
			ListData par = (ListData) lstEntries.elementAt(i);

			totalLevels = par.levelCount();
			for (int j = 0; j < totalLevels; j++) {
				DocListLevel pMem = new DocListLevel(src);
				par.setLevel(j, pMem);
			}

		}

		// create the overrides
		src.seek(LittleEndianOutput.SeekOrigin.begin, overrideOffset);
		totalLsts = src.readInt();
		for (int i = 0; i < totalLsts; i++) {
			ListOverride pMem = new ListOverride(src);
			overrides.add(pMem);
		}

		// create the overridden levels
		for (int i = 0; i < totalLsts; i++) {
			ListOverride par = overrides.elementAt(i);

			for (int j = 0; j < par.levelCount; j++) {
				Byte c = -1;
				for (c = src.readByte(); c == -1; c = src.readByte()) {
					; // Skip 0xFF bytes
				}

				// Step back one byte and read the level
				src.seek(LittleEndianOutput.SeekOrigin.current, -1);
				DocListLevel pMem = new DocListLevel(src);
				par.overrideLevels[j] = pMem;
			}

		}

	}

	@Override
	public boolean equals(Object other) {
		return false;
	}
}
