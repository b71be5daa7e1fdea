package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Writes one stream of a CompoundFile: the bytes go through CompoundFile.writeStream into the
 * stream's slot. seek moves back over what was already written, so the next writes overwrite it
 * (through a fragment of the stream's state); seekToEnd and writes past the written data append.
 */
public final class CompoundFileOutputStream extends OutputStream implements LittleEndianSink {
	private final CompoundFile file;
	private final int index;
	private final byte[] single = new byte[1];

	public CompoundFileOutputStream(CompoundFile file, int index) {
		this.file = file;
		this.index = index;
	}

	@Override
	public void write(int b) throws IOException {
		single[0] = (byte) b;
		write(single, 0, 1);
	}

	@Override
	public void write(byte[] data) throws IOException {
		write(data, 0, data.length);
	}

	@Override
	public void write(byte[] data, int offset, int length) throws IOException {
		file.writeStream(index, data, offset, length);
	}

	/**
	 * Bytes already flushed to sectors are overwritten along the stream's sector chain, bytes
	 * still buffered in place; a position at or past the end appends.
	 */
	@Override
	public void seek(long position) throws IOException {
		CompoundFileStream stream = file.streams.get(index);
		if (stream.closed) {
			throw new IOException("Stream closed");
		}
		if (position < 0) {
			throw new IOException("negative position: " + position);
		}
		if (position < stream.length) {
			stream.fragment = new CompoundFileStream.ChainFragment(file, (int) position,
					firstSector(stream), (int) stream.length);
		} else if (position < stream.length + stream.bufferedBytes) {
			stream.fragment = new CompoundFileStream.ArrayFragment((int) (position - stream.length),
					stream.bufferedBytes, stream.buffer);
		} else {
			stream.fragment = null;
		}
	}

	@Override
	public void seekToEnd() throws IOException {
		file.streams.get(index).fragment = null;
	}

	@Override
	public void close() throws IOException {
		file.streams.get(index).close(file);
	}

	/** The start sector that the stream's first flush wrote into its directory entry (offset 116). */
	private int firstSector(CompoundFileStream stream) throws IOException {
		DirectoryEntry entry = file.directory.entries.get(stream.entryIndex);
		RandomAccessFile raf = entry.file;
		long current = raf.getFilePointer();
		byte[] b = new byte[4];
		raf.seek(entry.offset + 116);
		raf.readFully(b);
		raf.seek(current);
		return ByteUtils.getInt(b, 0);
	}
}
