package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The record that ends each save of a presentation stream: where the previous save's record and
 * this save's persist directory are, and which persist id holds the encryption session (when
 * the record is long enough to name one).
 */
public final class UserEditAtom extends PptEntryRecord {

	/**
	 * No encryption session.
	 */
	public static final int NO_ENCRYPTION = 0xFFFFF;

	private static final int BASE_LENGTH = 0x1C;

	private int lastSlideIdRef;
	private int version;
	private int minorVersion;
	private int majorVersion;
	private int offsetLastEdit;
	private int offsetPersistDirectory;
	private int docPersistIdRef;
	private int persistIdSeed;
	private int lastView;
	private int unused;
	private int encryptSessionPersistIdRef = NO_ENCRYPTION;

	public UserEditAtom(InputStream stream) throws IOException {
		readHeader(stream);
		lastSlideIdRef = ByteUtils.readInt(stream);
		version = ByteUtils.readUnsignedShort(stream);
		minorVersion = readByte(stream);
		majorVersion = readByte(stream);
		offsetLastEdit = ByteUtils.readInt(stream);
		offsetPersistDirectory = ByteUtils.readInt(stream);
		docPersistIdRef = ByteUtils.readInt(stream);
		persistIdSeed = ByteUtils.readInt(stream);
		lastView = ByteUtils.readUnsignedShort(stream);
		unused = ByteUtils.readUnsignedShort(stream);
		if (recordLength >= BASE_LENGTH + 4) {
			encryptSessionPersistIdRef = ByteUtils.readInt(stream);
		}
	}

	private static int readByte(InputStream stream) throws IOException {
		int b = stream.read();
		if (b < 0) {
			throw new EndOfStreamException();
		}
		return b;
	}

	public int getEncryptionPersistId() {
		return encryptSessionPersistIdRef;
	}

	public int getPersistPointersOffset() {
		return offsetPersistDirectory;
	}

	public int getLastEditOffset() {
		return offsetLastEdit;
	}

	@Override
	public void write(OutputStream stream) throws IOException {
		boolean encrypted = encryptSessionPersistIdRef != NO_ENCRYPTION;
		writeShort(recordOptions, stream);
		writeShort(recordType, stream);
		writeInt(encrypted ? BASE_LENGTH + 4 : BASE_LENGTH, stream);
		writeInt(lastSlideIdRef, stream);
		writeShort((short) version, stream);
		stream.write(minorVersion);
		stream.write(majorVersion);
		writeInt(offsetLastEdit, stream);
		writeInt(offsetPersistDirectory, stream);
		writeInt(docPersistIdRef, stream);
		writeInt(persistIdSeed, stream);
		writeShort((short) lastView, stream);
		writeShort((short) unused, stream);
		if (encrypted) {
			writeInt(encryptSessionPersistIdRef, stream);
		}
	}
}
