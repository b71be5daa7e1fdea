package com.lanrobex.shapes;

/**
 * A picture entry of the blip store (record 0xF007): the picture types for Windows and Mac, a
 * 16-byte id, the picture size, a reference count and the offset of the picture in the data
 * stream. 36 bytes, then an optional name and an embedded picture kept as read.
 */
public final class PictureRecord extends Record2 {
	private byte primaryType;
	private byte fallbackType;
	private byte[] uid = new byte[16];
	private short tag;
	private int size;
	private int referenceCount;
	private int offset;
	private byte usage;
	private byte nameLength;
	private byte unused2;
	private byte unused3;
	private byte[] rest = new byte[0];

	public PictureRecord() {
		setOptions((short) 0x0002);
		setRecordId((short) 0xF007);
	}

	/** An entry for a picture of the type; the instance field holds the type too. */
	public PictureRecord(byte type) {
		this();
		setInstance(type);
		primaryType = type;
		fallbackType = type;
		dataLength = 36;
	}

	@Override
	public final int read(byte[] data, int start, RecordFactory factory) {
		int length = readHeader(data, start);
		int pos = start + 8;
		primaryType = data[pos];
		fallbackType = data[pos + 1];
		System.arraycopy(data, pos + 2, uid, 0, 16);
		tag = ByteUtil.readShort(data, pos + 18);
		size = ByteUtil.readInt(data, pos + 20);
		referenceCount = ByteUtil.readInt(data, pos + 24);
		offset = ByteUtil.readInt(data, pos + 28);
		usage = data[pos + 32];
		nameLength = data[pos + 33];
		unused2 = data[pos + 34];
		unused3 = data[pos + 35];
		int restLength = Math.max(0, length - 36);
		rest = new byte[restLength];
		System.arraycopy(data, pos + 36, rest, 0, restLength);
		return 8 + length;
	}

	@Override
	public final int write(byte[] data, int start) {
		writeHeader(data, start, 36 + rest.length);
		int pos = start + 8;
		data[pos] = primaryType;
		data[pos + 1] = fallbackType;
		System.arraycopy(uid, 0, data, pos + 2, 16);
		ByteUtil.writeShort(data, pos + 18, tag);
		ByteUtil.writeInt(data, pos + 20, size);
		ByteUtil.writeInt(data, pos + 24, referenceCount);
		ByteUtil.writeInt(data, pos + 28, offset);
		data[pos + 32] = usage;
		data[pos + 33] = nameLength;
		data[pos + 34] = unused2;
		data[pos + 35] = unused3;
		System.arraycopy(rest, 0, data, pos + 36, rest.length);
		return 44 + rest.length;
	}

	@Override
	public final int getRecordSize() {
		return 44 + rest.length;
	}

	/** The body length given in the header, which counts a picture written after the entry. */
	public final int getRecordLength() {
		return dataLength;
	}

	public final void setRecordLength(int length) {
		dataLength = length;
	}

	public final void setPrimaryType(byte type) {
		primaryType = type;
	}

	public final void setFallbackType(byte type) {
		fallbackType = type;
	}

	/** The picture type for Windows. */
	public final byte getFlagsA() {
		return primaryType;
	}

	/** The picture type for Mac. */
	public final byte getFlagsB() {
		return fallbackType;
	}

	public final byte[] getUid() {
		return uid;
	}

	public final void setUid(byte[] uid) {
		this.uid = uid;
	}

	/** The 16-byte id. */
	public final byte[] getPictureBytes() {
		return uid;
	}

	public final void setTag(short tag) {
		this.tag = tag;
	}

	/** The tag. */
	public final short getCropTop() {
		return tag;
	}

	public final void setSize(int size) {
		this.size = size;
	}

	/** The picture size in bytes. */
	public final int getCropRight() {
		return size;
	}

	public final void setReferenceCount(int referenceCount) {
		this.referenceCount = referenceCount;
	}

	/** The reference count. */
	public final int getCropBottom() {
		return referenceCount;
	}

	public final int getOffset() {
		return offset;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	/** The offset of the picture in the data stream. */
	public final int getLineWidth() {
		return offset;
	}

	/** The usage byte. */
	public final byte getUsage() {
		return usage;
	}

	/** The length of the name. */
	public final byte getCropValue() {
		return nameLength;
	}

	/** The first unused byte. */
	public final byte getFillValue() {
		return unused2;
	}

	/** The second unused byte. */
	public final byte getTrailingValue() {
		return unused3;
	}

	/** What follows the entry in the record: the name and the embedded picture, if any. */
	public final byte[] getData() {
		return rest;
	}
}
