/*
 * Represents one 128-byte directory record and keeps it in sync with the file. The constructor
 * serializes the record at its offset right away. Each setter rewrites a single 4-byte field in
 * place and restores the file pointer. The three link fields hold indices into
 * DirectoryTreeWriter's entry list, with -1 for none. DirectoryTreeWriter reads them to walk and
 * extend per-storage binary trees ordered by compareName. The byte buffer belongs to the caller
 * and is overwritten by every write.
 */
package com.lanrobex.shapes;

import static com.lanrobex.shapes.Preconditions.checkArgument;
import static com.lanrobex.shapes.Preconditions.checkElementIndex;
import static com.lanrobex.shapes.Preconditions.checkNotNull;

public final class DirectoryEntry {

	java.io.RandomAccessFile file;
	long offset;

	/**
	 * Caller's scratch buffer of at least 128 bytes; the constructor fills it with the record, and
	 * the setters reuse its first 4 bytes.
	 */
	byte[] buffer;
	String name;
	public final byte type;
	protected int child;
	protected int rightChild;
	protected int leftChild;
	private byte[] clsid;

	protected DirectoryEntry(java.io.RandomAccessFile file,
			long fileOffset, String entryName, byte entryType,
			byte[] tempBuffer, byte[] clsid) throws java.io.IOException {
		checkNotNull(entryName);
		// The name area is 64 bytes at two bytes per char, so at most 32 chars fit.
		checkArgument(entryName.length() <= 32);

		this.clsid = new byte[16];
		java.util.Arrays.fill(this.clsid, (byte) 0);
		this.offset = fileOffset;
		this.file = file;
		this.name = entryName;
		this.type = entryType;
		leftChild = -1;
		rightChild = -1;
		child = -1;
		this.buffer = tempBuffer;
		int count = this.clsid.length;
		// A null clsid leaves 16 zero bytes; otherwise 16 bytes are copied, so an array shorter
		// than 16 makes arraycopy throw.
		if (clsid != null)
			System.arraycopy(clsid, 0, this.clsid, 0, count);
		// The record is written at its own offset, then the pointer goes back to where the caller
		// left it.
		long currentPos = this.file.getFilePointer();
		this.file.seek(this.offset);
		this.serialize(this.buffer);
		this.file.write(this.buffer, 0, 128);
		this.file.seek(currentPos);
	}

	/**
	 * Orders by length first, then by String.compareTo. For example, "AB" sorts before "ABC", and
	 * "B" sorts before "AA". Tree lookups and inserts in DirectoryTreeWriter depend on this order.
	 */
	protected final int compareName(String otherName) {
		int result;
		if (this.name.length() > otherName.length())
			result = 1;
		else if (this.name.length() < otherName.length())
			result = -1;
		else
			result = this.name.compareTo(otherName);
		return result;
	}

	/**
	 * Lays out the record: the name at two bytes per char, low byte first, zero-padded to 64
	 * bytes. At 64 goes a two-byte length that counts a terminator, e.g. "Root Entry" (10 chars)
	 * gives 22. The type goes at 66, 1 at 67 and the links at 68, 72 and 76. The clsid is copied
	 * to 80 only for type 1.
	 */
	private void serialize(byte[] buffer) {
		int index = 0;
		int count = this.name.length();
		for (int n = 0; n < count; n++) {
			char c = this.name.charAt(n);
			checkNotNull(buffer, "Buffer null.");
			// Checking against length - 1 keeps the high byte at index + 1 inside the buffer too.
			checkElementIndex(index, buffer.length-1, "Char index");
			buffer[(index + 0)] = (byte) (c & 0xFF);
			buffer[(index + 1)] = (byte) ((c >> '\b') & 0xFF);
			index += 2;
		}
		for (int n = count; n < 32; n++) {
			ByteUtils.writeShort(buffer, index, (short) 0);
			index += 2;
		}
		short len = (short) ((count + 1) * 2);
		ByteUtils.writeShort(buffer, 64, len);
		buffer[66] = this.type;
		buffer[67] = 1;
		ByteUtils.writeInt(buffer, 68, leftChild);
		ByteUtils.writeInt(buffer, 72, rightChild);
		ByteUtils.writeInt(buffer, 76, child);
		if (this.type == 1) {
			for (int n = 0; n < 16; n++)
				buffer[(80 + n)] = this.clsid[n];
			for (int n = 96; n < 128; n++)
				buffer[n] = 0;
		} else
			for (int n = 80; n < 128; n++)
				buffer[n] = 0;
		// This is set after the zeroing loops, which would otherwise clear it again.
		ByteUtils.writeInt(buffer, 116, -2);
	}

	/**
	 * Rewrites only the field at offset 68 and mirrors it in leftChild, which tree walks read;
	 * setRightChild and setChild do the same for 72 and 76.
	 */
	protected final void setLeftChild(int val)
			throws java.io.IOException {
		long currentPos = this.file.getFilePointer();
		this.file.seek(this.offset + 68);
		ByteUtils.writeInt(this.buffer, 0, val);
		this.file.write(this.buffer, 0, 4);
		this.file.seek(currentPos);
		this.leftChild = val;
	}

	protected final void setRightChild(int val) throws java.io.IOException {
		long currentPos = this.file.getFilePointer();
		this.file.seek(this.offset + 72);
		ByteUtils.writeInt(this.buffer, 0, val);
		this.file.write(this.buffer, 0, 4);
		this.file.seek(currentPos);
		this.rightChild = val;
	}

	protected final void setChild(int val) throws java.io.IOException {
		long currentPos = this.file.getFilePointer();
		this.file.seek(this.offset + 76);
		ByteUtils.writeInt(this.buffer, 0, val);
		this.file.write(this.buffer, 0, 4);
		this.file.seek(currentPos);
		this.child = val;
	}

	/**
	 * The value is written to the file only and no field keeps it, so
	 * DirectoryTreeWriter.getStartSector reads it back from offset 116.
	 */
	protected final void setStartSector(int val) throws java.io.IOException {
		long currentPos = this.file.getFilePointer();
		this.file.seek(this.offset + 116);
		ByteUtils.writeInt(this.buffer, 0, val);
		this.file.write(this.buffer, 0, 4);
		this.file.seek(currentPos);
	}

	protected final void setSize(long val) throws java.io.IOException {
		long currentPos = this.file.getFilePointer();
		this.file.seek(this.offset + 120);
		// The field is 4 bytes, so the long is cast to int and only its low 32 bits are stored.
		ByteUtils.writeInt(this.buffer, 0, (int) val);
		this.file.write(this.buffer, 0, 4);
		this.file.seek(currentPos);
	}
}
