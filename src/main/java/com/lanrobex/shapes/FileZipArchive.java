package com.lanrobex.shapes;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * A ZipArchive over a file on disk.
 */
public final class FileZipArchive extends ZipArchive {

	private final ZipFile zipFile;

	public FileZipArchive(File file) throws ZipException, IOException {
		zipFile = new ZipFile(file);
	}

	@Override
	public void close() throws IOException {
		zipFile.close();
	}

	@Override
	public Enumeration<? extends ZipEntry> entries() {
		return zipFile.entries();
	}

	@Override
	public ZipEntry getEntry(String name) {
		return zipFile.getEntry(name);
	}

	@Override
	public InputStream openStream(ZipEntry entry) throws IOException {
		return zipFile.getInputStream(entry);
	}
}
