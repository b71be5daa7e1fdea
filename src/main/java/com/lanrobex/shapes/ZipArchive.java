/*
 * Abstract access to a zip archive covering entry listing, lookup by name, per-entry streams and
 * close. The two static factories choose a file-backed or a seekable-stream-backed implementation.
 */
package com.lanrobex.shapes;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

public abstract class ZipArchive {

	public abstract void close() throws IOException;

	public abstract Enumeration<? extends ZipEntry> entries();

	public abstract ZipEntry getEntry(String name);

	public abstract InputStream openStream(ZipEntry entry) throws IOException;

	/**
	 * Each call creates a new archive instance, which the caller closes through close.
	 */
	public static ZipArchive open(File file) throws ZipException, IOException {
		return new FileZipArchive(file);
	}

	public static ZipArchive open(SeekableInputStream inputStream) throws ZipException, IOException {
		return new StreamZipArchive(inputStream);
	}
}
