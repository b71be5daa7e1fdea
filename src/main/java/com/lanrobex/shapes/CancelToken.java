package com.lanrobex.shapes;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * A folder that one document session keeps its working files in (undo log, typed text, saved
 * copies, images), named by the caller.
 */
public class CancelToken {

	private final File directory;

	/**
	 * Streams the session keeps open on this store; closeQuietly closes them.
	 */
	public Closeable primary;
	public Closeable secondary;

	public CancelToken(File directory) {
		this.directory = directory;
		directory.mkdirs();
	}

	public File getFile(String name) {
		return new File(directory, name);
	}

	public File getTempFile(String name) {
		return getFile(name);
	}

	/**
	 * A new, empty file with a unique name.
	 */
	public File getTempFile() throws IOException {
		return File.createTempFile("tmp", null, directory);
	}

	public String pathOf(String name) {
		return getFile(name).getAbsolutePath();
	}

	public OutputStream open(String name) throws IOException {
		return new FileOutputStream(getFile(name));
	}

	/**
	 * Opens a file of the folder for reading and writing, creating it when missing.
	 */
	public RandomAccessFile openFile(String name) throws IOException {
		return new RandomAccessFile(getFile(name), "rw");
	}

	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// closing is best effort
			}
		}
	}
}
