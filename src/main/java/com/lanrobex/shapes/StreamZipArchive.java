package com.lanrobex.shapes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

/**
 * A zip archive read from a stream. The stream is read once from its start, and every entry is
 * kept in memory, so entries can be opened in any order afterwards.
 */
public final class StreamZipArchive extends ZipArchive {

	private final SeekableInputStream input;
	private final Map<String, ZipEntry> entries = new LinkedHashMap<String, ZipEntry>();
	private final Map<String, byte[]> contents = new LinkedHashMap<String, byte[]>();

	public StreamZipArchive(SeekableInputStream input) throws ZipException, IOException {
		this.input = input;
		input.seek(0);
		ZipInputStream zip = new ZipInputStream(input);
		byte[] buffer = new byte[8192];
		ZipEntry entry;
		while ((entry = zip.getNextEntry()) != null) {
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			int n;
			while ((n = zip.read(buffer)) > 0) {
				data.write(buffer, 0, n);
			}
			// Streamed entries may not record their size; the bytes read give it.
			entry.setSize(data.size());
			entries.put(entry.getName(), entry);
			contents.put(entry.getName(), data.toByteArray());
		}
		if (entries.isEmpty()) {
			throw new ZipException("No zip entries");
		}
	}

	@Override
	public void close() throws IOException {
		input.close();
	}

	@Override
	public Enumeration<? extends ZipEntry> entries() {
		return Collections.enumeration(entries.values());
	}

	@Override
	public ZipEntry getEntry(String name) {
		return entries.get(name);
	}

	@Override
	public InputStream openStream(ZipEntry entry) throws IOException {
		byte[] data = contents.get(entry.getName());
		if (data == null) {
			throw new ZipException("No such entry: " + entry.getName());
		}
		return new ByteArrayInputStream(data);
	}
}
