/*
 * Writes a compound file of 512-byte sectors from scratch. The constructor truncates the target
 * and lays down the header, the first FAT sector and the root directory entry. From then on,
 * `position` tracks the byte offset where the next sector will be written. Each stream made by
 * createStream gets a CompoundFileStream that buffers its bytes; writeStream routes writes into
 * it, and close finishes every stream before closing the file. Streams that fill regular sectors
 * are chained through the FAT by openSectorWriter, while streams closed before their buffer ever
 * filled are packed into 64-byte mini sectors by writeSectors and writeMiniChain, which share
 * currentChannel, currentSector, sectorOffset and miniOffset across all streams.
 */
package com.lanrobex.shapes;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 复合文档
 */
public final class CompoundFile implements Closeable {
	/**
	 * One 512-byte scratch buffer passed to every header, FAT, MiniFAT and directory call.
	 */
	private byte[] headerBuffer;
	private RandomAccessFile file;
	/**
	 * File offset of the next sector; each method that writes a sector moves it by 512 plus any
	 * extra bytes the table writers report they wrote.
	 */
	private long position;
	private CfbHeader fatWriter;
	private FatWriter sectorTable;
	private OutputMiniFat miniChain;
	DirectoryTreeWriter directory;
	/**
	 * Last regular sector of the shared mini stream: sectorOffset is how many of its 512 bytes are
	 * used, and currentSector is its index, -1 before the mini stream exists.
	 */
	private Sector currentChannel;
	/**
	 * Indexed by the number returned through createStream; entries are never removed, and closed
	 * ones stay with closed set.
	 */
	ArrayList<CompoundFileStream> streams;
	private int currentSector;
	private int sectorOffset;
	/**
	 * Total bytes of mini sectors handed out so far, always a multiple of 64, stored as the root
	 * entry's size.
	 */
	private int miniOffset;

	public CompoundFile(String name) throws InvalidParameterException,
			SecurityException, IOException {
		this(new File(name));
	}

	public CompoundFile(File file) throws IOException {
		headerBuffer = new byte[512];
		this.file = new RandomAccessFile(file, "rw");
		position = 0L;
		streams = new ArrayList<CompoundFileStream>();
		currentChannel = null;
		currentSector = -1;
		sectorOffset = 0;
		miniOffset = 0;
		
		this.file.seek(0L);
		long length;
		// Old contents are discarded so the layout below starts from an empty file.
		if ((length = this.file.length()) > 0L) {
			this.file.setLength(0L);
		}
		this.fatWriter = new CfbHeader(this.file);
		this.position += CfbHeader.headerSize();
		this.sectorTable = new FatWriter(this.file);
		// 第一个 FAT 扇区
		DebugAssert.isTrue(this.sectorTable.sectorCount == 0);
		// Sector 0 holds this first FAT table: its own entry is set to -3, and the header learns
		// of FAT sector 0 before anything else is allocated.
		FatSector fatSector = new FatSector(this.sectorTable.file,
				this.position, 0L, this.headerBuffer);
		fatSector.appendEntry(-3, this.headerBuffer);
		this.sectorTable.fatSectors.add(fatSector);
		this.fatWriter.addFatSector(0);
		this.sectorTable.sectorCount++;
		this.position += 512L;
		this.miniChain = new OutputMiniFat(this.file);
        this.directory = new DirectoryTreeWriter(this.file);
        // createRoot returns how many bytes it wrote at position, so later sectors start after
        // them.
        this.position += this.directory.createRoot(this.position, this.sectorTable, this.fatWriter,
                this.headerBuffer);
	}

	@Override
	public final void close() throws IOException {
	       // Streams are finished before the file closes because closing a stream still writes its
	       // last sectors or mini sectors and its directory size through this file.
	       Iterator<CompoundFileStream> it = streams.iterator();

	        while (it.hasNext()) {
	            CompoundFileStream s;
	            if ((s = it.next()) != null) {
	                s.close(this);
	            }
	        }

		file.close();
	}

	/**
	 * Adds a directory entry with null data; position moves past whatever bytes the directory
	 * reports writing.
	 */
	public final void writeEntry(String name) throws IOException {
		position += directory.addStream(fatWriter, sectorTable, position, name,
				null, headerBuffer);
	}

    public final boolean hasEntry(String name)
    {
        return directory.enterStorage(name);
    }
    /**
     * Lowers directory.depth by one but never below 1.
     */
    public final void decrementCount() {
        DirectoryTreeWriter dir;
        if ((dir = directory).depth > 1) {
            --dir.depth;
        }
    }
	/**
	 * The entry just added is taken to be last in directory.entries, so its index becomes the
	 * stream's entryIndex; the returned output stream refers to the stream by its slot in streams,
	 * not by entry index.
	 */
	public final CompoundFileOutputStream createStream(String name)
			throws IOException {
		position += directory.addStorage(fatWriter, sectorTable, position, name,
				headerBuffer);
		int streamIndex = directory.entries.size() - 1;
		streams.add(new CompoundFileStream(streamIndex));
		int n = streams.size() - 1;
        
        return new CompoundFileOutputStream(this, n);
	}

	/**
	 * Callers treat lastSectorIndex() + 1 as the index the next openSectorWriter call will assign.
	 */
	final int lastSectorIndex() {
		return sectorTable.sectorCount - 1;
	}

	/**
	 * Returns the FAT entry for sector index, the next sector of its chain; each FAT sector holds
	 * 128 four-byte entries, so sector 300 is read from FAT sector 2.
	 */
	final int readSector(int index) throws IOException {
	    return sectorTable.fatSectors.get(index / 128).getEntry(
                index, headerBuffer);
	}

	/**
	 * Writes up to sectorMaxBytes of data from pos as a new sector at position and registers it in
	 * the FAT with sector, which callers pass as the chain's previous sector or -1. allocateSector
	 * returns the bytes of any table sector it added, so position skips those too.
	 */
	final Sector openSectorWriter(int sector, byte[] data, int pos, int sectorMaxBytes) throws IOException {
		Sector channel = new Sector(file, position, data, pos,
				sectorMaxBytes, headerBuffer);
		position += 512L;
		position += sectorTable.allocateSector(fatWriter, position, sector,
				headerBuffer);
		return channel;
	}

	/**
	 * Sector n starts at byte 512 + n * 512, after the 512-byte header; ChainFragment uses this to
	 * rewrite sectors already on disk.
	 */
	final Sector openSectorReader(int sector) {
		return new Sector(file, 512 + sector * 512);
	}

	/**
	 * Bytes first satisfy a pending fragment, then go to the stream's 4096-byte buffer, which is
	 * flushed each time it fills. An out-of-range index or null slot is ignored, while a closed
	 * stream throws. Example: with 4000 bytes buffered and 200 written, 96 fill the buffer, it is
	 * flushed, and the other 104 are buffered.
	 */
	final synchronized void writeStream(int streamIndex, byte[] data, int pos,
			int remaining) throws IOException {
		if (streamIndex >= 0 && streamIndex < streams.size()) {
			CompoundFileStream stream;
			if ((stream = streams.get(streamIndex)) != null) {
				if (stream.closed) {
					throw new IOException("Stream closed");
				}

				if (stream.fragment != null) {
					int count = stream.fragment.write(this, data, pos,
							remaining);
					if (stream.fragment.isComplete()) {
						stream.fragment = null;
					}

					pos += count;
					if ((remaining -= count) <= 0) {
						return;
					}
				}

				int count;
				if ((count = stream.bufferWrite(data, pos, remaining)) != remaining) {
					for (; count < remaining; count = stream.bufferWrite(data,
							pos, remaining)) {
						stream.flushBuffer(this);
						pos += count;
						remaining -= count;
					}
				}
			}
		}
	}

	/**
	 * Packs a short stream's bytes into 64-byte mini sectors inside the root's mini stream and
	 * points its directory entry at the first one; zero bytes writes nothing.
	 */
	final void writeSectors(int entryIndex, byte[] data, int remaining) throws IOException {
		if (remaining > 0) {
			// The first MiniFAT sector is created at the current end of the file and entered in
			// the FAT with -1 as its predecessor.
			if (miniChain.lastSectorIndex == -1) {
				// 第一个 MiniFAT 扇区
				long sectorPos = position;
				FatSector miniFatSector = new FatSector(miniChain.file,
						sectorPos, miniChain.entryCount, headerBuffer);
				miniChain.sectors.add(miniFatSector);
				int newSectorIndex = sectorTable.sectorCount;
				long extra = sectorTable.allocateSector(fatWriter, sectorPos + 512L, -1,
						headerBuffer);
				miniChain.lastSectorIndex = newSectorIndex;
				fatWriter.addMiniFatSector(miniChain.lastSectorIndex);
				position = sectorPos + 512L + extra;
			}

			boolean needNewSector = false;
			if (currentChannel == null) {
				needNewSector = true;
			}

			// The stream's first mini sector is the next free MiniFAT entry, stored as its start
			// at the end.
			int miniFirstIndex = miniChain.entryCount;
			int prevMiniIndex = -1;
			int pos = 0;

			int newMiniSector;
			// Mini sectors of different streams share regular sectors, so free space in the
			// current one is used first while a 64-byte mini sector still fits; chunks round up,
			// e.g. 100 bytes take (100 - 1 + 64) / 64 = 2 mini sectors and sectorOffset grows by
			// 128.
			if (currentChannel != null) {
				while (512 - sectorOffset >= 64) {
					newMiniSector = currentChannel.writeData(data, pos,
							remaining);
					int miniCount = (newMiniSector - 1 + 64) / 64;
					sectorOffset += miniCount * 64;
					currentChannel.setUsed(sectorOffset);
					remaining -= newMiniSector;
					pos += newMiniSector;
					prevMiniIndex = writeMiniChain(miniCount, prevMiniIndex);
					if (remaining <= 0) {
						break;
					}
				}
			}

			// Each further mini stream sector is chained after currentSector; its index is known
			// in advance because allocation always takes lastSectorIndex() + 1.
			while (remaining > 0) {
				newMiniSector = lastSectorIndex() + 1;
				currentChannel = openSectorWriter(currentSector, data,
						pos, remaining);
				currentSector = newMiniSector;
				newMiniSector = remaining > 512 ? 512 : remaining;
				int miniCount = (newMiniSector - 1 + 64) / 64;
				sectorOffset = miniCount * 64;
				currentChannel.setUsed(sectorOffset);
				// Only the very first mini stream sector becomes the root's start sector.
				if (needNewSector) {
					needNewSector = false;
					directory.setRootStartSector(currentSector);
				}

				remaining -= newMiniSector;
				pos += newMiniSector;
				prevMiniIndex = writeMiniChain(miniCount, prevMiniIndex);
			}

			directory.setRootSize(miniOffset);
			directory.setStartSector(entryIndex, miniFirstIndex);
		}
	}

	/**
	 * Appends miniCount MiniFAT entries of -2, each linked from the one before (prevMiniIndex, -1
	 * for a stream's first), and returns the last index so the stream's next chunk continues the
	 * chain. A full MiniFAT sector gets a new one written at position, chained after the previous
	 * MiniFAT sector.
	 */
	private int writeMiniChain(int miniCount, int prevMiniIndex)
			throws IOException {
		miniOffset += miniCount * 64;

		for (int miniSector = 0; miniSector < miniCount; ++miniSector) {
			long sectorPos = position;
			FatSector lastMiniFatSector = miniChain.sectors
					.get(miniChain.sectors.size() - 1);
			int newMiniIndex = miniChain.entryCount;
			int count = 0;
			if (lastMiniFatSector.endIndex > miniChain.entryCount) {
				lastMiniFatSector.appendEntry(-2, headerBuffer);
				miniChain.entryCount++;
			} else {
				// 当前 MiniFAT 扇区已满, 新建一个
				FatSector miniFatSector = new FatSector(miniChain.file,
						sectorPos, miniChain.entryCount, headerBuffer);
				miniChain.sectors.add(miniFatSector);
				miniFatSector.appendEntry(-2, headerBuffer);
				miniChain.entryCount++;
				int newSectorIndex = sectorTable.sectorCount;
				count += 512 + sectorTable.allocateSector(fatWriter,
						sectorPos + 512L, miniChain.lastSectorIndex,
						headerBuffer);
				miniChain.lastSectorIndex = newSectorIndex;
				fatWriter.addMiniFatSector(miniChain.lastSectorIndex);
			}

			if (prevMiniIndex != -1) {
				// prevMiniIndex / 128 picks the MiniFAT sector holding that entry.
				miniChain.sectors.get(prevMiniIndex / 128).setEntry(
						prevMiniIndex, newMiniIndex, headerBuffer);
			}

			// position moves only when a MiniFAT sector was added; otherwise count is 0.
			position = sectorPos + (long) count;
			prevMiniIndex = miniChain.entryCount - 1;
		}

		return prevMiniIndex;
	}

	final void setEntryField(int entryIndex, int startSectorIndex)
			throws IOException {
		directory.setStartSector(entryIndex, startSectorIndex);
	}

	final void setEntryLength(int entryIndex, long size) throws IOException {
		directory.setSize(entryIndex, size);
	}
}
