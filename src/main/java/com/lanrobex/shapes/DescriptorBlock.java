/*
 * Decodes a 44-byte descriptor: a short of flags, a 6-byte Ref6, two type bytes and a 34-byte
 * body. The body's leading short picks SimpleDescriptor for 0 or ExtendedDescriptor for 1.
 */
package com.lanrobex.shapes;

/**
 * Descriptor structure definition.
 * 
 */
public final class DescriptorBlock {

	short flags;
	Ref6 header;
	byte typeA;

	byte typeB;

	private byte[] raw;

	SimpleDescriptor simpleData;

	ExtendedDescriptor extendedData;

	public DescriptorBlock(final byte[] data) {
		flags = ByteUtil.readShort(data, 0);
		byte[] temp = new byte[6];
		System.arraycopy(data, 2, temp, 0, temp.length);
		header = new Ref6(temp);

		typeA = data[8];

		typeB = data[9];

		raw = new byte[34];
		System.arraycopy(data, 10, raw, 0, raw.length);
		// The leading short of the body selects its layout.
		final short header = ByteUtil.readShort(raw, 0);
		// Any other leading value leaves both views null, and StructureRecord.write then emits
		// only the 10-byte fixed part for this block.
		if (0 == header) {
			simpleData = new SimpleDescriptor(raw);
			extendedData = null;
		} else if (1 == header) {
			simpleData = null;
			extendedData = new ExtendedDescriptor(raw);
		}
	}
}
