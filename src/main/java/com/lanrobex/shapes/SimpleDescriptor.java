package com.lanrobex.shapes;

/**
 * The simple form of a 34-byte descriptor body: a kind short, a 6-byte reference and 26 value
 * bytes.
 */
public final class SimpleDescriptor {
	public short kind;
	public Ref6 reference;
	public byte[] value;

	public SimpleDescriptor(byte[] raw) {
		kind = ByteUtil.readShort(raw, 0);
		byte[] ref = new byte[6];
		System.arraycopy(raw, 2, ref, 0, ref.length);
		reference = new Ref6(ref);
		value = new byte[raw.length - 8];
		System.arraycopy(raw, 8, value, 0, value.length);
	}
}
