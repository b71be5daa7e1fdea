package com.lanrobex.shapes;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * A compound file read from a file on disk.
 */
final class FileOleFile extends OleFile {

	private final RandomAccessFile file;
	private final FileChannel channel;

	FileOleFile(String path) throws IOException {
		this(new File(path));
	}

	FileOleFile(File source) throws IOException {
		file = new RandomAccessFile(source, "r");
		channel = file.getChannel();
		try {
			seek(0);
			readHeader();
		} catch (IOException e) {
			file.close();
			throw e;
		}
	}

	@Override
	protected long length() throws IOException {
		return channel.size();
	}

	@Override
	protected long position() throws IOException {
		return channel.position();
	}

	@Override
	protected void seek(long newPos) throws IOException {
		channel.position(newPos);
	}

	/**
	 * Fills the buffer from the current position; fewer bytes come back only at the end of the
	 * file.
	 */
	@Override
	protected int readBytes(ByteBuffer buffer) throws IOException {
		int total = 0;
		while (buffer.hasRemaining()) {
			int n = channel.read(buffer);
			if (n < 0) {
				break;
			}
			total += n;
		}
		return total;
	}

	@Override
	public void close() throws IOException {
		file.close();
	}
}
