/*
 * Guesses a document's type from its leading bytes. An OLE header means DOC, or DOCX if the file
 * holds a package, and a ZIP header means DOCX. Anything else is treated as plain text, so detect
 * never returns UNKNOWN.
 */
package com.lanrobex.shapes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public final class FileTypeDetector {
	/**
	 * an enum representing document filetypes
	 */
	public enum FileType {
		UNKNOWN(""),
		PLAIN_TEXT("txt"),
		DOC("doc"),
		DOCX("docx");

		private String extension;
		FileType(String extension) {
			this.extension = extension;
		}
	}

	/**
	 * Reads the first four bytes big-endian and compares them with the ZIP local file header,
	 * closing the file afterwards. A read error, such as a file shorter than four bytes, gives
	 * false.
	 */
	private static boolean isZipSignature(RandomAccessFile file) {
		try {
			file.seek(0);
			int signature = file.readInt();
			file.close();
			return signature == 0x504B0304;
		} catch (Exception e) {
			return false;
		}
	}

	public static FileType detect(File file) throws FileNotFoundException {
		final RandomAccessFile reader = new RandomAccessFile(file, "r");
		try {
			if (OleSignatureChecker.isOleSignature(reader)) {
				if (OleSignatureChecker.isDocxPackage(reader)) {
					return FileType.DOCX;
				} else {
					return FileType.DOC;
				}
			} else if (isZipSignature(reader)) {
				return FileType.DOCX;
			} else if (file.getName().toLowerCase().endsWith(".txt")) {
				return FileType.PLAIN_TEXT;
			} else {
				return FileType.PLAIN_TEXT; // Default to Plain Text
			}
		} finally {
			try {
				reader.close();
			} catch (Exception ignored) {
			}

			System.gc();
		}
	}
}
