package com.lanrobex.shapes;

/**
 * One entry of a shape property table: a 14-bit property number, a flag that marks the value as a
 * picture (blip) index, and a 32-bit value. Six bytes in a file.
 */
public class NumberProperty {
	private final short propertyNumber;
	private final boolean blipId;
	private int value;

	public NumberProperty(short propertyNumber, boolean blipId, int value) {
		this.propertyNumber = (short) (propertyNumber & 0x3FFF);
		this.blipId = blipId;
		this.value = value;
	}

	public final short getPropertyNumber() {
		return propertyNumber;
	}

	public final boolean isBlipId() {
		return blipId;
	}

	public boolean isComplex() {
		return false;
	}

	public final int getValue() {
		return value;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	/** The id word written to a file: number, blip flag (0x4000) and complex flag (0x8000). */
	public final short getId() {
		return (short) (propertyNumber | (blipId ? 0x4000 : 0) | (isComplex() ? 0x8000 : 0));
	}

	/** Writes the six-byte entry and returns 6. */
	public final int writeEntry(byte[] data, int offset) {
		ByteUtil.writeShort(data, offset, getId());
		ByteUtil.writeInt(data, offset + 2, isComplex() ? getComplexData().length : value);
		return 6;
	}

	/** The data written after all entries; none for a simple property. */
	public byte[] getComplexData() {
		return new byte[0];
	}
}
