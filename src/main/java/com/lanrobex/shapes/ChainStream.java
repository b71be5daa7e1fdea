/*
 * Reads one OLE directory entry's bytes as a seekable stream, holding a single sector at a time in
 * buffer. position counts the entry bytes consumed and is kept at or below entry.size. Subclasses
 * supply refill, which loads the next sector of the chain, and seekTo, which loads the sector
 * holding an offset and places the buffer at it. Every repositioning path here calls seekTo and
 * then sets position itself, so the two stay in step.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.nio.ByteBuffer;

import com.lanrobex.shapes.DirectoryTree.DirectoryEntry;

public abstract class ChainStream extends SeekableInputStream {

	protected OleFile file;

	protected DirectoryEntry entry;

	protected ByteBuffer buffer;

	/**
	 * Entry offset of the next byte; it must match the byte the buffer's position points at.
	 */
	protected int position;

	private int markPosition;

	/**
	 * Initializes this stream.
	 * 
	 * @param file the OLE file containing this stream
	 * @param entry the directory entry of this chain stream
	 * @param bufferSize the size of the buffer is to be allocated
	 */
	protected ChainStream(OleFile file, DirectoryEntry entry, int bufferSize) throws IOException {
		this.file = file;
		this.entry = entry;
		buffer = ByteBuffer.allocate(bufferSize);
		markPosition = 0;
		position = 0;
	}

	@Override
	public final synchronized long getPosition() {
		return position;
	}

	@Override
	public final long getLength() {
		return entry.size;
	}

	@Override
	public final synchronized void seek(long pos) throws IOException {
		if (position < 0 || pos > entry.size) {
			throw new IllegalArgumentException();
		}
		// Seeking to the very end loads the last byte's sector and reads that byte, so position
		// ends at size with the buffer drained; e.g. size 100 seeks to 99, then read() moves
		// position to 100.
		if (pos == entry.size) {
			seekTo((int) (pos - 1));
			this.position = (int) (pos - 1);
			read();
		}
		else {
			seekTo((int) pos);
			this.position = (int) pos;
		}
	}

	@Override
	public int read() throws IOException {
		if (position < entry.size) {
			// An empty buffer means the loaded sector is used up, so the next sector of the chain
			// is loaded before reading.
			if (buffer.remaining() == 0) {
				refill();
			}
			byte next = buffer.get();
			position++;
			// The mask returns 0 to 255, keeping -1 free for end of entry.
			return next & 0xFF;
		}
		else {
			return -1;
		}
	}

	@Override
	public int read(byte[] bytes, int offset, int length) throws IOException {
		if (position < entry.size) {
			// maxCount is the bytes left in the entry, so no read passes entry.size even when the
			// last sector holds more bytes.
			int maxCount = (int) (entry.size - position);
			int elementsRead = length;
			int available = buffer.remaining();
			if (available >= elementsRead) {
				final int readCount = Math.min(maxCount, length);
				buffer.get(bytes, offset, readCount);
				position += readCount;
				return readCount;
			}
			// Otherwise bytes are copied in pieces, refilling whenever the buffer empties; e.g.
			// length 100 with 30 buffered and 64-byte sectors copies 30, 64, then 6 and returns
			// 100, or fewer if the entry ends first.
			while (true) {
				if (elementsRead <= 0)
					return length;
				if (maxCount == 0)
					return length - elementsRead;
				if (available == 0) {
					refill();
					available = buffer.remaining();
				}
				final int canRead = Math.min(elementsRead, available);
				final int readCount = Math.min(canRead, maxCount);
				// The destination offset moves past the bytes already copied, which is length -
				// elementsRead.
				buffer.get(bytes, offset + (length - elementsRead), readCount);
				position += readCount;
				available = buffer.remaining();
				elementsRead -= readCount;
				maxCount -= readCount;
			}
		}
		else {
			return -1;
		}
	}

	/**
	 * Returns the number of bytes remaining in this stream.
	 *
	 * @return bytes remaining.
	 */
	@Override
	public int available() throws IOException {
		return (int) (entry.size - position);
	}

	@Override
	public long skip(long n) throws IOException {
		if (n < 0) {
			throw new IOException();
		}

		final long newPos = position + n;
		// The target is clamped to entry.size, so the returned count can be less than n.
		final int newPosInt = (int) Math.min(newPos, entry.size);
		int readCount = newPosInt - position;

		// A target within the loaded buffer only moves the buffer; otherwise the sector is
		// reloaded as in seek, including the read of the last byte when skipping to the end.
		if (readCount <= buffer.remaining()) {
			// position change don't affect loaded sectors
			buffer.position(buffer.position() + readCount);
			position = newPosInt;
		}
		else {
			if (newPosInt == entry.size) {
				seekTo(newPosInt - 1);
				this.position = newPosInt - 1;
				read();
			}
			else {
				seekTo(newPosInt);
				this.position = newPosInt;
			}
		}
		return readCount;
	}

	@Override
	public boolean markSupported() {
		return true;
	}

	@Override
	public synchronized void mark(int readLimit) {
		// readLimit is ignored; any marked position can be returned to.
		markPosition = position;
	}

	@Override
	public synchronized void reset() throws IOException {
		// The marked byte may lie in another sector, so reset reloads through seekTo.
		seekTo(markPosition);
		this.position = markPosition;
	}
	
	/** 将 position 之后的内容 buffer 化，该方法不改变 position */
	protected abstract void refill() throws IOException;

	/**
	 * Must load the sector containing index and leave the buffer so its next get returns that
	 * byte; callers set position.
	 */
	protected abstract void seekTo(int index) throws IOException;

}
