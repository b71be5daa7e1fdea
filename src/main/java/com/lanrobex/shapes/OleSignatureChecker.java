package com.lanrobex.shapes;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Tells compound (OLE) files by their signature, and reads one from a stream.
 */
public final class OleSignatureChecker {

	private static final long OLE_SIGNATURE = 0xD0CF11E0A1B11AE1L;

	/**
	 * The stream an encrypted Office Open XML package is kept in.
	 */
	private static final String ENCRYPTED_PACKAGE = "EncryptedPackage";

	private final InputStream in;

	public OleSignatureChecker(InputStream in) {
		this.in = in;
	}

	/**
	 * Reads the whole compound file and closes the stream.
	 */
	public POIFSFileSystem read() throws IOException {
		try {
			return new POIFSFileSystem(in);
		} finally {
			in.close();
		}
	}

	/**
	 * True when the file starts with the compound file signature. The file is left at offset 8.
	 */
	public static boolean isOleSignature(RandomAccessFile file) {
		try {
			file.seek(0);
			return file.readLong() == OLE_SIGNATURE;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * True when the compound file holds an encrypted Office Open XML package.
	 */
	public static boolean isDocxPackage(RandomAccessFile file) {
		try {
			byte[] data = new byte[(int) file.length()];
			file.seek(0);
			file.readFully(data);
			POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(data));
			try {
				return fs.getRoot().hasEntry(ENCRYPTED_PACKAGE);
			} finally {
				fs.close();
			}
		} catch (IOException e) {
			return false;
		}
	}
}
