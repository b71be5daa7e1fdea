package com.lanrobex.shapes;

import android.util.SparseIntArray;

import java.io.IOException;
import java.util.Arrays;

import junit.framework.Assert;

public final class ListData {

	private int listId;
	private int templateId;
	private byte simpleFlag;
	DocListLevel[] levels;

	/**
	 * Indentation for every level.
	 */
	private short[] indents;

	/**
	 * Flag bits; {@link #defaultFlags} marks a simple list with a single
	 * level.
	 */
	private byte flagByte;

	/**
	 * Constructs a list and fills its parameters from an existing style.
	 */
	public ListData(int listId, PropertySet2 props, SparseIntArray thousandsToTwips, StyleSheet container) {
		IntValue idRef;
		PropertyRef ppr;
		IntValue indentRef;
		int indentValue;

		this.listId = listId;
		templateId = listId;
		
		indents = new short[9];
		flagByte = 0x0;
		simpleFlag = 0x0;

		levels = new DocListLevel[9];
		
		if (null != (idRef = (IntValue) props.getProperty(801))) {
			if (idRef.getValue() == 0) {
				flagByte = defaultFlags.setByte(flagByte, true);
			}
		}

		for (int i = 0; i < levelCount(); i++) {
			indents[i] = 4095;
			ppr = (PropertyRef) props.getProperty(PropertyIds.levelKeys[i]);
			if (null == ppr) {
				levels[i] = new DocListLevel(i, new DefaultParagraphProps(), thousandsToTwips, container);
			} else {
				if (null != (indentRef = (IntValue) ppr.getProperties().getProperty(904))) {
					indentValue = thousandsToTwips.get(indentRef.getValue(), 4095);
					Assert.assertTrue(indentValue != 4095);
					indents[i] = (short) indentValue;
				}
				DocListLevel level = new DocListLevel(i, ppr.getProperties(), thousandsToTwips, container);
				levels[i] = level;
			}
		}

	}

	public ListData(ChainStreamReader src) throws IOException {
		listId = src.readInt();
		templateId = src.readInt();

		indents = new short[9];
		for (int i = 0; i < 9; i++) {
			indents[i] = src.readShort();
		}

		flagByte = src.readByte();
		simpleFlag = src.readByte();
		if (defaultFlags.get(flagByte) > 0) {
			// Simple flags is set
			levels = new DocListLevel[1];
		} else {
			levels = new DocListLevel[9];
		}

	}

	@Override
	public boolean equals(Object obj) {
		boolean ret = false;

		if (obj instanceof ListData) {
			ListData other = (ListData) obj;
			if ((other.listId == listId) && (other.templateId == templateId)
					&& (Arrays.equals(other.levels, levels))
					&& (Arrays.equals(other.indents, indents))
					&& (other.simpleFlag == simpleFlag)
					&& (other.flagByte == flagByte)) {
				ret = true;
			}
		}

		return ret;
	}

	public DocListLevel[] getLevels() {
		return levels;
	}

	/**
	 * @param level
	 *            Index of level to return.
	 * @return Indentation of the specified level.
	 */
	public int getIndent(int level) {
		return indents[level];
	}

	/**
	 * @param level
	 *            Index of the level to set.
	 * @param props
	 *            New properties for the level.
	 */
	public void setLevel(int level, DocListLevel props) {
		levels[level] = props;
	}

	/**
	 * @return The list ID.
	 */
	public int getListId() {
		return this.listId;
	}

	public int writeList(LittleEndianOutput output) throws IOException {
		output.writeInt(listId);
		output.writeInt(templateId);

		for (int i = 0; i < 9; i++) {
			output.writeShort(indents[i]);
		}

		output.writeByte(flagByte);
		output.writeByte(simpleFlag);

		return 28;
	}

	public void writeLevels(LittleEndianOutput output) throws IOException {
		for (int i = 0; i < levelCount(); i++) {
			levels[i].writeLevel(output);
		}
	}

	/**
	 * When set, the list has only one level.
	 */
	private static BitCodec defaultFlags = BitCodecs.create(0x01);

	public boolean isSimple() {
		if (defaultFlags.get(flagByte) > 0) {
			return true;
		}

		return false;
	}

	public int levelCount() {
		if (isSimple()) {
			return 1;
		} else {
			return 9;
		}
	}

}
