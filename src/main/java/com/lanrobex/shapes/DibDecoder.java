package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Reads the device-independent bitmap of a metafile record into a whole BMP file (file header,
 * bitmap info, bits) that BitmapDecoder decodes.
 */
public final class DibDecoder {
	private DibDecoder() {
	}

	/**
	 * The reader stands at fixedSize bytes into the record. offBmi/offBits are offsets of the
	 * bitmap info and the bits from the record start, cbBmi/cbBits their sizes; cbBmi 0 means a
	 * packed bitmap (info then bits) of cbBits bytes at the reader. Returns null when there is no
	 * bitmap.
	 */
	public static byte[] decode(DataReader reader, int offBmi, int cbBmi, int offBits, int cbBits,
			int fixedSize) throws IOException {
		byte[] info;
		byte[] bits;
		if (cbBmi <= 0) {
			if (cbBits < 40) {
				return null;
			}
			byte[] packed = reader.readBytes(cbBits);
			int headerSize = ByteUtils.getInt(packed, 0);
			int infoSize = headerSize + paletteSize(packed, headerSize);
			if (infoSize > packed.length) {
				return null;
			}
			return bmpFile(packed, 0, infoSize, packed, infoSize, packed.length - infoSize);
		}
		if (offBmi > fixedSize) {
			reader.skipBytes(offBmi - fixedSize);
		}
		info = reader.readBytes(cbBmi);
		int gap = offBits - (offBmi + cbBmi);
		if (gap > 0) {
			reader.skipBytes(gap);
		}
		bits = cbBits > 0 ? reader.readBytes(cbBits) : new byte[0];
		if (info.length < 40) {
			return null;
		}
		return bmpFile(info, 0, info.length, bits, 0, bits.length);
	}

	/** The bytes of the colour table after a bitmap info header. */
	private static int paletteSize(byte[] info, int headerSize) {
		int bitCount = (info[14] & 0xFF) | ((info[15] & 0xFF) << 8);
		int compression = ByteUtils.getInt(info, 16);
		int used = ByteUtils.getInt(info, 32);
		int colours = used != 0 ? used : bitCount <= 8 ? 1 << bitCount : 0;
		// BI_BITFIELDS in a plain 40-byte header is followed by its three masks.
		int masks = compression == 3 && headerSize == 40 ? 12 : 0;
		return colours * 4 + masks;
	}

	private static byte[] bmpFile(byte[] info, int infoOffset, int infoLength, byte[] bits,
			int bitsOffset, int bitsLength) {
		int size = 14 + infoLength + bitsLength;
		byte[] file = new byte[size];
		file[0] = 'B';
		file[1] = 'M';
		putInt(file, 2, size);
		putInt(file, 10, 14 + infoLength);
		System.arraycopy(info, infoOffset, file, 14, infoLength);
		System.arraycopy(bits, bitsOffset, file, 14 + infoLength, bitsLength);
		return file;
	}

	private static void putInt(byte[] b, int offset, int value) {
		b[offset] = (byte) value;
		b[offset + 1] = (byte) (value >> 8);
		b[offset + 2] = (byte) (value >> 16);
		b[offset + 3] = (byte) (value >> 24);
	}
}
