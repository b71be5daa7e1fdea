/*
 * File helpers: a streamed copy, a check through OleDocumentReader of the Word stream's file
 * information block, and a one-byte test on a stream.
 */
package com.lanrobex.shapes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
	/**
	 * Copies in 8196-byte chunks until read signals end of stream, creating or truncating dFile;
	 * both streams are closed even if copying fails.
	 */
	public static void copyFile(File sFile, File dFile) throws IOException {
		FileInputStream fis = new FileInputStream(sFile);
		try {
			FileOutputStream fos = new FileOutputStream(dFile);
			try {
				final byte[] buffer = new byte[8196];
				int len = 0;
				while ((len = fis.read(buffer)) >= 0) {
					fos.write(buffer, 0, len);
				}
			} finally {
				fos.close();
			}
		} finally {
			fis.close();
		}
	}

	/**
	 * Returns whether the file information block reports encryption. Any Exception is wrapped in
	 * an IOException, while OutOfMemoryError passes through unwrapped.
	 */
	public static boolean isValidDocument(File file) throws IOException, OutOfMemoryError {
		try {
			return checkDocument(new OleDocumentReader(file, (byte) 0));
		} catch (Exception e) {
			final IOException ne = new IOException();
			ne.initCause(e);
			throw ne;
		} finally {
			System.gc();
		}
	}

	private static boolean checkDocument(OleDocumentReader reader) throws IOException, OutOfMemoryError {
		try {
			return new FileInformationBlock(reader.getWordDocumentStream()).isEncrypted();
		} catch (OutOfMemoryError err) {
			throw err;
		} catch (IOException ex) {
			throw ex;
		} catch (Exception e) {
			final IOException ne = new IOException();
			ne.initCause(e);
			throw ne;
		} finally {
			reader.close();
		}
	}

	/**
	 * Consumes one byte and returns true only when it is 0xD0; an empty stream yields -1 and so
	 * false.
	 */
	public static boolean hasMagicByte(InputStream stream) throws IOException {
		boolean result = false;
		try {
			final int b0 = stream.read();
			result = b0 == 0xD0;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			final IOException ne = new IOException();
			ne.initCause(e);
			throw ne;
		}
		return result;
	}
}
