/*
 * Holds a 16-byte GUID in a reordered form. The constructor reverses the first four source bytes
 * and swaps each of the next two byte pairs. writeTo applies the same swap in reverse. toString
 * prints the stored bytes in hex inside braces, with dashes after bytes 3, 5, 7 and 9. Equality
 * compares every stored byte.
 */
package com.lanrobex.shapes;

public final class Guid {
	protected byte[] bytes;

	/**
	 * Reads 16 bytes starting at offset, so data needs at least offset plus 16 bytes or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public Guid(byte[] data, int offset) {
		bytes = reorderBytes(data, offset);
	}

	public Guid() {
		bytes = new byte[16];
		for (int i=0; i<16; i++) {
			bytes[i] = 0;
		}
	}

	private byte[] reorderBytes(byte[] data, int offset) {
		// Example: source bytes 00 01 02 03 04 05 06 07 at the offset are stored as 03 02 01 00 05
		// 04 07 06. Bytes 8 to 15 are copied unchanged.
		bytes = new byte[16];
		bytes[0] = data[3+offset];
		bytes[1] = data[2+offset];
		bytes[2] = data[1+offset];
		bytes[3] = data[0+offset];
		bytes[4] = data[5+offset];
		bytes[5] = data[4+offset];
		bytes[6] = data[7+offset];
		bytes[7] = data[6+offset];
		for (int i=8; i<16; i++) {
			bytes[i] = data[i+offset];
		}
		return bytes;
	}

	public final void writeTo(byte[] data, int offset) throws ArrayStoreException {
		if (data.length < 16) {
			throw new ArrayStoreException(new StringBuilder().append("Destination byte[] must have room for at least 16 bytes, but has a length of only ").append(data.length).append(".").toString());
		}
		// Undoes reorderBytes, so writing a Guid back at the offset it was read from restores the
		// original byte order.
		data[0+offset] = bytes[3];
		data[1+offset] = bytes[2];
		data[2+offset] = bytes[1];
		data[3+offset] = bytes[0];
		data[4+offset] = bytes[5];
		data[5+offset] = bytes[4];
		data[6+offset] = bytes[7];
		data[7+offset] = bytes[6];
		for (int i=8; i<16; i++) {
			data[i+offset] = bytes[i];
		}
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == null || !(obj instanceof Guid)) {
			return false;
		}
		Guid other = (Guid)obj;
		if (bytes.length != other.bytes.length) {
			return false;
		}
		for (int i=0; i<bytes.length; i++) {
			int thisByte = bytes[i];
			int otherByte = other.bytes[i];
			if (thisByte != otherByte)
				return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Decodes the bytes as a String in the platform charset, so equal byte arrays always
		// produce equal hashes.
		String s = new String(bytes);
		int hc = s.hashCode();
		return hc;
	}

	@Override
	public final String toString() {
		StringBuffer r = new StringBuffer(38);
		r.append('{');
		for (int i=0; i<16; i++) {
			byte byteb = bytes[i];
			String s = HexUtil.toHex(byteb);
			r.append(s);
			if (i==3 || i==5 || i==7 || i==9) {
				r.append('-');
			}
		}
		r.append('}');
		String str = r.toString();
		return str;
	}
}
