package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads one part of a package (a zip file) at a time as a stream, and moves the listener's
 * position through the part's share of progress as the bytes are read.
 */
public final class XmlTextReader extends InputStream {

	/**
	 * A reader of a part: its share of progress runs from getBaseProgress to getProgress.
	 */
	public interface ParseProgressListener {
		int getBaseProgress();

		int getProgress();

		int getPosition();

		void setPosition(int position);
	}

	private final ZipFile zip;
	private InputStream entry;
	private long size;
	private long read;
	private ParseProgressListener listener;

	public XmlTextReader(ZipFile zip) {
		this.zip = zip;
	}

	/**
	 * Opens the named part for reading (a leading '/' is ignored); false when the package has no
	 * such part.
	 */
	public boolean openEntry(String name) {
		finish();
		if (name == null) {
			return false;
		}
		if (name.startsWith("/")) {
			name = name.substring(1);
		}
		ZipEntry zipEntry = zip.getEntry(name);
		if (zipEntry == null) {
			return false;
		}
		try {
			entry = zip.getInputStream(zipEntry);
		} catch (IOException e) {
			return false;
		}
		size = zipEntry.getSize();
		read = 0;
		return true;
	}

	public void setListener(ParseProgressListener listener) {
		this.listener = listener;
	}

	/**
	 * Closes the open part, if any.
	 */
	public void finish() {
		if (entry != null) {
			try {
				entry.close();
			} catch (IOException e) {
				// nothing more is read from it
			}
			entry = null;
		}
	}

	@Override
	public int read() throws IOException {
		if (entry == null) {
			return -1;
		}
		int b = entry.read();
		if (b >= 0) {
			advance(1);
		}
		return b;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		if (entry == null) {
			return -1;
		}
		int n = entry.read(buffer, offset, length);
		if (n > 0) {
			advance(n);
		}
		return n;
	}

	private void advance(int n) {
		read += n;
		if (listener != null && size > 0) {
			int base = listener.getBaseProgress();
			int span = listener.getProgress() - base;
			listener.setPosition(base + (int) (span * Math.min(read, size) / size));
		}
	}

	@Override
	public void close() throws IOException {
		finish();
	}
}
