package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Forwards writes to the wrapped compound-file stream and mirrors them into a DataSink created
 * from the CipherKey. Data after a leading header is split at 512-byte sector boundaries. Each
 * time a sector fills, the next sector index is written to the sink. Header bytes reach only the
 * underlying stream, and the sink receives just their count.
 */
final class SectorOutputStream extends LittleEndianOutput {
	private DataSink sectorWriter;
	private byte[] buffer = new byte[512];
	private int headerSize;

	public SectorOutputStream(CompoundFileOutputStream adaptee,
			CipherKey cipherKey, int headerSize) {
		super(adaptee);
		// The header must fit inside the first 512-byte sector, and a cipher key is required.
		if (headerSize >= 512 || cipherKey == null) {
			throw new AssertionError();
		}
		this.headerSize = headerSize;
		this.sectorWriter = cipherKey.createCipher();
		// Starts the sink at sector 0.
		this.sectorWriter.writeInt(0);
	}

	@Override
	public final void seek(SeekOrigin origin, int offset) throws IOException {
		super.seek(origin, offset);
		// Records the sector number and the offset within it after the seek: position 1030 gives
		// sector 2, offset 6.
		sectorWriter.writeInt((int) (position >> 9));
		sectorWriter.writeByte((int) (position & 511));
	}

	@Override
	public final void writeBytesRange(final byte[] b, int off, int len)
			throws IOException {
		int pos = (int) this.position;
		if (pos < headerSize) {
			// Example: pos 10 with a header of 16 sends min(6, len) bytes through as header.
			int thisTime = headerSize - pos;
			if (thisTime > len) {
				thisTime = len;
			}
			int tmk = thisTime;
			sectorWriter.writeByte(thisTime);
			super.writeBytesRange(b, off, tmk);
			off += thisTime;
			len -= thisTime;
			pos += thisTime;
		}
		while (len > 0) {
			int sectorOffset = pos & 511;
			int consumed;
			// Each chunk is capped at the room left in the current sector, so it always fits the
			// 512-byte buffer.
			int want = 512 - sectorOffset;
			int thisTime;
			if (len >= want) {
				thisTime = want;
			} else {
				thisTime = len;
			}

			System.arraycopy(b, off, buffer, 0, thisTime);
			sectorWriter.writeBytes(buffer, 0, thisTime);
			super.writeBytesRange(buffer, 0, thisTime);
			consumed = thisTime;
			off += consumed;
			len -= consumed;
			pos += consumed;

			// Example: pos 500 and len 20 write 12 bytes, reach pos 512 and emit sector index 1,
			// then write the remaining 8 bytes.
			if (consumed == want) {
				if ((pos & 511) != 0) {
					throw new AssertionError();
				}
				sectorWriter.writeInt(pos >> 9);
			}
		}
	}
}
