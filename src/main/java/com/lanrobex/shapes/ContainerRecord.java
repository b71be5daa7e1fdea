package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A record whose body is a list of child records.
 */
public abstract class ContainerRecord extends BaseRecord {
	protected BaseRecord[] childRecords = new BaseRecord[0];

	public final BaseRecord[] getChildRecords() {
		return childRecords;
	}

	/**
	 * Appends a child record at the end of childRecords.
	 */
	public final void addChild(BaseRecord child) {
		BaseRecord[] grown = new BaseRecord[childRecords.length + 1];
		System.arraycopy(childRecords, 0, grown, 0, childRecords.length);
		grown[childRecords.length] = child;
		childRecords = grown;
	}

	/**
	 * Inserts a child record right after the given one, or at the end when that one is not a child.
	 */
	public final void addChildAfter(BaseRecord after, BaseRecord child) {
		int at = childRecords.length;
		for (int i = 0; i < childRecords.length; i++) {
			if (childRecords[i] == after) {
				at = i + 1;
			}
		}
		BaseRecord[] grown = new BaseRecord[childRecords.length + 1];
		System.arraycopy(childRecords, 0, grown, 0, at);
		grown[at] = child;
		System.arraycopy(childRecords, at, grown, at + 1, childRecords.length - at);
		childRecords = grown;
	}

	/**
	 * Writes a container header with the given options and type, and a length equal to the size
	 * of the children, then the children themselves.
	 */
	public static void writeContainer(short options, short type, BaseRecord[] children, OutputStream out)
			throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (BaseRecord child : children) {
			child.write(body);
		}
		writeShort(options, out);
		writeShort(type, out);
		writeInt(body.size(), out);
		body.writeTo(out);
	}
}
