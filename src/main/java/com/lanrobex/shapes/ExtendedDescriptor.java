/*
 * Decodes the 34-byte extended layout: shorts at 0, 2, 10 and 24, Ref6 values at 4, 12 and 18, and
 * an 8-byte tail at 26. The no-argument form sets kind to 1, the value DescriptorBlock reads to
 * select this layout, with fresh references and a zeroed tail.
 */
package com.lanrobex.shapes;

public final class ExtendedDescriptor {

	short kind;
	short flags;
	Ref6 first;
	short size;
	Ref6 second;
	Ref6 third;
	short count;
	byte[] tail;

	public ExtendedDescriptor() {
		kind = 1; // extended
		first = new Ref6();
		second = new Ref6();
		third = new Ref6();
		tail = new byte[8];
		for (int i = 0; i != tail.length; i++) {
			tail[i] = 0;
		}
	}

	public ExtendedDescriptor(final byte[] data) {
		kind = ByteUtil.readShort(data, 0);
		flags = ByteUtil.readShort(data, 2);
		byte[] temp = new byte[6];
		System.arraycopy(data, 4, temp, 0, temp.length);
		first = new Ref6(temp);
		size = ByteUtil.readShort(data, 10);
		temp = new byte[6];
		System.arraycopy(data, 12, temp, 0, temp.length);
		second = new Ref6(temp);
		temp = new byte[6];
		System.arraycopy(data, 18, temp, 0, temp.length);
		third = new Ref6(temp);
		count = ByteUtil.readShort(data, 24);
		tail = new byte[8];
		System.arraycopy(data, 26, tail, 0, tail.length);
	}
}
