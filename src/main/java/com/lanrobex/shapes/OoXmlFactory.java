package com.lanrobex.shapes;

import org.apache.poi.EmptyFileException;
import org.apache.poi.UnsupportedFileFormatException;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.NPOIFSFileSystem;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A compound (OLE) file opened to see which streams and storages its root holds.
 */
public final class OoXmlFactory {

	private final NPOIFSFileSystem fs;
	private final Map<String, Entry> entries = new HashMap<String, Entry>();

	private OoXmlFactory(NPOIFSFileSystem fs) {
		this.fs = fs;
		for (Iterator<Entry> it = fs.getRoot().getEntries(); it.hasNext();) {
			Entry entry = it.next();
			entries.put(entry.getName(), entry);
		}
	}

	/**
	 * @throws IOException when the file is not a compound file
	 */
	public static OoXmlFactory checkExcel(String path) throws IOException {
		try {
			return new OoXmlFactory(new NPOIFSFileSystem(new File(path), true));
		} catch (UnsupportedFileFormatException | EmptyFileException e) {
			// POI refuses an OOXML package, and an empty or missing file, this way, not with an
			// IOException
			throw new IOException(e);
		}
	}

	/**
	 * The root's entries by name.
	 */
	public Map<String, Entry> getEntries() {
		return entries;
	}

	public void close() throws IOException {
		fs.close();
	}
}
