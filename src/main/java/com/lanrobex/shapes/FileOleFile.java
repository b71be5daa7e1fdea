package com.lanrobex.shapes;

import java.io.File;
import java.io.IOException;

/**
 * A compound file read from a file on disk, through a {@link FileSeekableStream}.
 */
final class FileOleFile extends StreamOleFile {

	FileOleFile(String path) throws IOException {
		this(new File(path));
	}

	FileOleFile(File source) throws IOException {
		super(new FileSeekableStream(source));
	}
}
