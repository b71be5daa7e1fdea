/*
 * Holds the write state of one stream of a CompoundFile: a 4096-byte buffer, the length written,
 * the last sector of its chain and the sector still being filled. flushBuffer moves buffered bytes
 * into 512-byte sectors chained through the FAT. close either flushes or, for a stream whose
 * buffer never filled, hands the bytes to the mini stream, then records the length. Fragment
 * subclasses take bytes ahead of the buffer: ArrayFragment copies them into an array range, and
 * ChainFragment overwrites bytes inside a sector chain already on disk.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class CompoundFileStream {
	/**
	 * 文件索引
	 */
	final int entryIndex;
	/**
	 * Bytes written to sectors so far; replaced by the byte count when the stream goes to the mini
	 * stream.
	 */
	long length;
	boolean closed;
	byte[] buffer;
	int bufferedBytes;
	Fragment fragment;
	/**
	 * Index of the last sector of this stream's chain, -1 until its first sector is written.
	 */
	private int lastSector;
	/**
	 * Sector still being filled; flushBuffer tops it up before opening new sectors.
	 */
	Sector sectorChannel;

	public abstract static class Fragment {
		public abstract boolean isComplete();

		public abstract int write(CompoundFile file, byte[] data, int pos,
				int remaining) throws IOException;
	}

	/**
	 * Copies incoming bytes into destination from offset up to end, taking at most what is still
	 * missing and returning how many it took.
	 */
	public static final class ArrayFragment extends Fragment {
		private int offset;
		private int end;
		private byte[] target;

		public ArrayFragment(int offset, int end, byte[] destination) {
			this.offset = offset;
			this.end = end;
			this.target = destination;
		}

		@Override
		public final boolean isComplete() {
			return end - offset <= 0;
		}

		@Override
		public final int write(CompoundFile file, byte[] data, int pos,
				int remaining) throws IOException {
			int count = Math.min(remaining, end - offset);
			if (count > 0) {
				System.arraycopy(data, pos, target, offset, count);
				offset += count;
				return count;
			}
			return 0;
		}
	}

	public static final class ChainFragment extends Fragment {
		private int offset;
		private int sector;
		private int end;
		private int chainOffset;
		private Sector channel;

		/**
		 * Walks the FAT from sector to the sector holding byte offset of the chain, then places
		 * the channel inside it. For example, offset 1100 passes two sectors (chainOffset 1024)
		 * and starts at byte 76 of the third; a -1 link throws.
		 */
		public ChainFragment(CompoundFile compoundFile, int offset, int sector,
				int end) throws IOException {
			this.offset = offset;
			this.sector = sector;
			this.end = end;
			for (this.chainOffset = 0; this.chainOffset + 512 < this.offset; this.chainOffset += 512) {
				this.sector = compoundFile.readSector(this.sector);
				if (this.sector == -1) {
					throw new IOException();
				}
			}

			this.channel = compoundFile.openSectorReader(this.sector);
			this.channel.setUsed(this.offset - this.chainOffset);
		}

		@Override
		public final boolean isComplete() {
			return end - offset <= 0;
		}

		/**
		 * Writes at most end - offset bytes, moving to the next sector from the FAT whenever the
		 * current one is full. A -1 link throws, while -2 ends the chain and returns what was
		 * written so far.
		 */
		@Override
		public final int write(CompoundFile compoundFile, byte[] data, int pos,
				int remaining) throws IOException {
			remaining = Math.min(remaining, end - offset);

			if (remaining > 0) {
				int result = 0;
				while (remaining > 0) {
					int count = channel.writeData(data, pos, remaining);
					pos += count;
					remaining -= count;
					result += count;
					offset += count;
					if (channel.available() > 0) {
						continue;
					}

					// 一个扇区写完写另一个
					sector = compoundFile.readSector(sector);
					if (sector == -1) {
						throw new IOException();
					}

					chainOffset += 512;
					if (sector == -2) {
						break;
					}

					channel = compoundFile.openSectorReader(sector);
					channel.setUsed(0);
				}

				return result;
			}

			return 0;
		}
	}

	public CompoundFileStream(int entryIndex) {
		this.entryIndex = entryIndex;
		this.length = 0L;
		this.closed = false;
		this.buffer = new byte[4096];
		this.bufferedBytes = 0;
		this.fragment = null;
		this.lastSector = -1;
		this.sectorChannel = null;
	}

	/**
	 * Copies as much as fits in the buffer and returns that count, 0 when full.
	 */
	int bufferWrite(byte[] data, int pos, int remaining) {
		if (4096 - bufferedBytes < remaining) {
			remaining = 4096 - bufferedBytes;
		}

		if (remaining > 0) {
			System.arraycopy(data, pos, buffer, bufferedBytes, remaining);
			bufferedBytes += remaining;
			return remaining;
		}

		return 0;
	}

	/**
	 * The open sector is filled first, then new sectors of up to 512 bytes are opened, each
	 * chained after lastSector, and a stream's first sector becomes its directory start. Example:
	 * 1100 buffered bytes with no open sector become sectors of 512, 512 and 76 bytes.
	 */
	void flushBuffer(CompoundFile compoundFile) throws IOException {
		if (closed) {
			throw new IOException("Stream closed");
		} else {
			int pos;
			if (this.bufferedBytes > 0) {
				pos = 0;
				int remaining = this.bufferedBytes;
				this.bufferedBytes = 0;
				if (this.sectorChannel != null) {
					int count = this.sectorChannel.writeData(buffer, 0,
							remaining);
					this.length += (long) count;
					if (count == remaining) {
						return;
					}

					pos = count;
					remaining -= count;
				}

				boolean firstSector = this.lastSector == -1;
				int firstSectorIndex = -1;

				while (remaining > 0) {
					int fragSize = remaining > 512 ? 512 : remaining;
					int sectorIndex = compoundFile.lastSectorIndex() + 1;
					this.sectorChannel = compoundFile.openSectorWriter(
							this.lastSector, this.buffer, pos, fragSize);
					this.lastSector = sectorIndex;
					this.length += (long) fragSize;
					if (firstSector && firstSectorIndex == -1) {
						firstSectorIndex = this.lastSector;
					}

					// Subtracting a full 512 for a short final part still ends the loop.
					remaining -= 512;
					pos += 512;
				}

				if (firstSector) {
					compoundFile.setEntryField(this.entryIndex,
							firstSectorIndex);
				}
			}

			return;
		}
	}

	/**
	 * A stream with an open sector or a full buffer goes to regular sectors; otherwise fewer than
	 * 4096 bytes were ever written, and they go to the mini stream. A second close does nothing.
	 */
	public final void close(CompoundFile file) throws IOException {
		if (!closed) {
			if (sectorChannel != null || 4096 == bufferedBytes) {
				flushBuffer(file);
			} else {
				file.writeSectors(entryIndex, buffer, bufferedBytes);
				length = (long) bufferedBytes;
			}

			file.setEntryLength(entryIndex, length);
			closed = true;
		}
	}
}
