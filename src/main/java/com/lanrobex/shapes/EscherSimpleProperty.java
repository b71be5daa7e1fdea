package com.lanrobex.shapes;

/**
 * The shape record (0xF00A): the shape id and its flags. The instance field of the header is the
 * shape type.
 */
public final class EscherSimpleProperty extends Record2 {
	private static final int GROUP = 0x1;
	private static final int CHILD = 0x2;
	private static final int FLIP_H = 0x40;
	private static final int FLIP_V = 0x80;
	private static final int HAVE_ANCHOR = 0x200;
	private static final int HAVE_SHAPE_TYPE = 0x800;

	private int shapeId;
	private int flags;

	public EscherSimpleProperty() {
		setOptions((short) 0x0002);
		setRecordId((short) 0xF00A);
	}

	/** A shape record for the shape type. */
	public EscherSimpleProperty(short shapeType) {
		this();
		setInstance(shapeType);
	}

	@Override
	public final int read(byte[] data, int offset, RecordFactory factory) {
		int length = readHeader(data, offset);
		shapeId = ByteUtil.readInt(data, offset + 8);
		flags = ByteUtil.readInt(data, offset + 12);
		return 8 + length;
	}

	@Override
	public final int write(byte[] data, int offset) {
		writeHeader(data, offset, 8);
		ByteUtil.writeInt(data, offset + 8, shapeId);
		ByteUtil.writeInt(data, offset + 12, flags);
		return 16;
	}

	@Override
	public final int getRecordSize() {
		return 16;
	}

	public final short getShapeType() {
		return getInstance();
	}

	/** The name of the shape's type, such as PictureFrame; null for a type without a name. */
	public final String getName() {
		return ShapeNameTable.shapeName(getShapeType());
	}

	public final int getShapeId() {
		return shapeId;
	}

	public final void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}

	public final void setFlags(int flags) {
		this.flags = flags;
	}

	private void setFlag(int mask, boolean on) {
		flags = on ? flags | mask : flags & ~mask;
	}

	public final void setGroup(boolean on) {
		setFlag(GROUP, on);
	}

	public final void setChild(boolean on) {
		setFlag(CHILD, on);
	}

	public final boolean isAnchored() {
		return (flags & HAVE_ANCHOR) != 0;
	}

	public final void setHaveAnchor(boolean on) {
		setFlag(HAVE_ANCHOR, on);
	}

	public final void setHaveShapeType(boolean on) {
		setFlag(HAVE_SHAPE_TYPE, on);
	}

	public final boolean isFlipHorizontal() {
		return (flags & FLIP_H) != 0;
	}

	public final void setHorizontalFlip(boolean on) {
		setFlag(FLIP_H, on);
	}

	public final boolean isFlipVertical() {
		return (flags & FLIP_V) != 0;
	}

	public final void setVerticalFlip(boolean on) {
		setFlag(FLIP_V, on);
	}
}
