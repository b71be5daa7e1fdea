package com.lanrobex.shapes;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A compound file read from a seekable stream. A stream whose header cannot be read is closed.
 */
class StreamOleFile extends OleFile {

	private final SeekableInputStream stream;
	private final byte[] chunk = new byte[4096];

	StreamOleFile(SeekableInputStream stream) throws IOException {
		this.stream = stream;
		try {
			seek(0);
			readHeader();
		} catch (IOException e) {
			stream.close();
			throw e;
		}
	}

	@Override
	protected long length() throws IOException {
		return stream.getLength();
	}

	@Override
	protected long position() throws IOException {
		return stream.getPosition();
	}

	@Override
	protected void seek(long newPos) throws IOException {
		stream.seek(newPos);
	}

	/**
	 * Fills the buffer from the current position; fewer bytes come back only at the end of the
	 * stream.
	 */
	@Override
	protected int readBytes(ByteBuffer buffer) throws IOException {
		int total = 0;
		while (buffer.hasRemaining()) {
			int n = stream.read(chunk, 0, Math.min(chunk.length, buffer.remaining()));
			if (n < 0) {
				break;
			}
			buffer.put(chunk, 0, n);
			total += n;
		}
		return total;
	}

	@Override
	public void close() throws IOException {
		stream.close();
	}
}
