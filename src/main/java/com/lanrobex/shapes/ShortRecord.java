package com.lanrobex.shapes;

/**
 * A two-byte value in a byte array.
 */
public final class ShortRecord {
	private final int offset;

	/**
	 * Value.
	 */
	public short value;

	/**
	 * Constructor.
	 *
	 * @param offset Offset.
	 * @throws ArrayIndexOutOfBoundsException thrown if offset is negative.
	 */
	public ShortRecord(int offset) throws ArrayIndexOutOfBoundsException {
		// Only a negative offset is rejected here; the upper bound is not checked in this class.
		if (offset < 0)
			throw new ArrayIndexOutOfBoundsException("Illegal offset: " + offset);
		this.offset = offset;
	}

	/**
	 * Constructor.
	 *
	 * @param offset Offset.
	 * @param data   Source byte array.
	 * @throws ArrayIndexOutOfBoundsException If offset points beyond the end of the array.
	 */
	public ShortRecord(int offset, byte[] data) throws ArrayIndexOutOfBoundsException {
		this(offset);
		// The value is read once; later changes to the array are not reflected.
		value = ByteUtil.getShort(data, this.offset);
	}

	/**
	 * Constructor.
	 *
	 * @param offset Offset.
	 * @param value  Initial value.
	 * @param data   Destination byte array.
	 * @throws ArrayIndexOutOfBoundsException If offset points beyond the end of the array.
	 */
	public ShortRecord(final int offset, final short value, final byte[] data)
		throws ArrayIndexOutOfBoundsException {
		this(offset);
		writeValue(value, data);
	}

	/**
	 * Writes value to destination byte array.
	 *
	 * @param value Value to write.
	 * @param data  Destination byte array.
	 * @throws ArrayIndexOutOfBoundsException If offset points beyond the end of the array.
	 */
	public final void writeValue(final short value, final byte[] data)
		throws ArrayIndexOutOfBoundsException {
		// Only this method writes to the array; assigning the public field directly changes
		// nothing there. The field is set first, so it holds the new value even if the write
		// throws.
		this.value = value;
		ByteUtil.putShort(data, offset, this.value);
	}

	/**
	 * Generates a string representation.
	 *
	 * @return String representation of the value.
	 */
	@Override
	public final String toString() {
		return String.valueOf(value);
	}
}
