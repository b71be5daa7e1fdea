package com.lanrobex.shapes;

/**
 * A shape property whose value is a block of data after the entries, used for arrays (colours,
 * vertices, segments, guides) and strings. An array block starts with the element count, the
 * reserved count and the element size, two bytes each; empty is true while it has no elements.
 */
public class ComplexProperty extends NumberProperty {
	private byte[] data;

	public boolean empty = true;

	public ComplexProperty(short propertyNumber, boolean blipId, int length) {
		super(propertyNumber, blipId, length);
		this.data = new byte[length];
		updateEmpty();
	}

	public ComplexProperty(short propertyNumber, boolean blipId, byte[] data) {
		super(propertyNumber, blipId, data.length);
		this.data = data;
		updateEmpty();
	}

	@Override
	public final boolean isComplex() {
		return true;
	}

	@Override
	public final byte[] getComplexData() {
		return data;
	}

	private void updateEmpty() {
		empty = size() == 0;
	}

	/** The element count of an array block. */
	public final int size() {
		return data.length < 6 ? 0 : ByteUtil.readShort(data, 0) & 0xFFFF;
	}

	/** The element size of an array block; a stored 0xFFF0 means 4 bytes. */
	public final int getElementSize() {
		if (data.length < 6) {
			return 0;
		}
		int size = ByteUtil.readShort(data, 4) & 0xFFFF;
		return size == 0xFFF0 ? 4 : size;
	}

	/** The bytes of one array element. */
	public final byte[] entry(int index) {
		int size = getElementSize();
		byte[] element = new byte[size];
		System.arraycopy(data, 6 + index * size, element, 0, size);
		return element;
	}

	public final void setElementCount(int count) {
		ensureLength(6 + count * getElementSize());
		ByteUtil.writeShort(data, 0, (short) count);
		updateEmpty();
	}

	public final void setReservedCount(int count) {
		ensureLength(6);
		ByteUtil.writeShort(data, 2, (short) count);
	}

	public final void setElementSize(int size) {
		ensureLength(6 + size() * size);
		ByteUtil.writeShort(data, 4, (short) size);
	}

	public final void setElement(int index, byte[] element) {
		int size = getElementSize();
		ensureLength(6 + (index + 1) * size);
		System.arraycopy(element, 0, data, 6 + index * size, Math.min(size, element.length));
	}

	private void ensureLength(int length) {
		if (data.length < length) {
			byte[] grown = new byte[length];
			System.arraycopy(data, 0, grown, 0, data.length);
			data = grown;
		}
		setValue(data.length);
	}
}
