package com.lanrobex.shapes;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnegative;

import com.lanrobex.shapes.DirectoryTree.DirectoryEntry;

/**
 * <p>
 * Compound File BinaryFormat Overview
 * </p>
 * 
 * This class contains informations belongs to one OLE file.
 */
public abstract class OleFile implements Closeable {

	public static OleFile openPath(final String path) throws IOException {
		return new FileOleFile(path);
	}

	public static OleFile openFile(final File file) throws IOException {
		return new FileOleFile(file);
	}

	public static OleFile openStream(final SeekableInputStream stream) throws IOException {
		return new StreamOleFile(stream);
	}

	/**
	 * Header signature. readHeader checks the same bytes read as a little-endian long.
	 */
	public static final byte[] signature = new byte[] { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1,
			(byte) 0xB1, 0x1A, (byte) 0xE1 };

	FatTable fat;

	/**
	 * Highest full sector index. Sector n starts at byte (n + 1) * sectorSize because the header
	 * fills slot 0.
	 */
	int maxSector;

    /** 
     * In <tt>Big Block</tt> mode, the big sector size should be a power of 2.
     * 
     * 2^9 = 512 (version 3), 2^12 = 4096 (version 4)
     */
    public int sectorSize;

    /** 
     * In <tt>Small Block </tt> mode, the small sector size should be a power of 2.
     * 
     * 2^6 = 64
     */
	int miniSectorSize;

	/** Minimum standard stream size */
	int miniCutoff;

	MiniFat miniFat;

	MiniStreamMap miniStream;

	DirectoryTree directory;

	/**
	 * Rejects every negative index, including the -2 end-of-chain marker. Chain walks therefore
	 * fail on a premature end.
	 */
	public static void checkSectorIndex(final int secIndex) throws IOException {
		if (secIndex < 0 || secIndex >= Integer.MAX_VALUE) {
			throw new OleException("Invalidate sector index : " + secIndex);
		}
	}

	/**
	 * Read the OLE Header
	 * 
	 * @throws IOException
	 */
	protected final void readHeader() throws IOException {
		// ---------------Read header --------------------------
		ByteBuffer headerBuffer = ByteBuffer.allocate(512);
		headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
		// Only the first 512 bytes are read, even for version 4; a shorter file fails here.
		if (readBytes(headerBuffer) != 512) {
			throw new OleException("Read header fail");
		}
		headerBuffer.flip();

		// ------------ identifier ---------------//
		long current;
		if ((current = headerBuffer.getLong()) != 0xE11AB1A1E011CFD0L) {
			throw new OleException("Invalidate header signature : " + "0x" + Long.toHexString(current));
		}

		// Skips the 16-byte class id after the signature; the minor version is at offset 24.
		headerBuffer.position(16 + signature.length);

		// ---------------- Skip minor version -----------------------//
		headerBuffer.getShort();

		// ------------ major version ---------------//
		short majorVersion = headerBuffer.getShort();

		// ------------ byte order---------------//
		short byteOrder = headerBuffer.getShort();

		// ------------ Sector shift ---------------//
		short sectorShift = headerBuffer.getShort();

		// ------------ Mini-Sector shift ---------------//
		short miniSectorShift = headerBuffer.getShort();

		// ------- Skip : Reserved + Number of Directory Sectors ------//
		headerBuffer.position(headerBuffer.position() + 10);

		// ------------ Number of FAT sectors ---------------//
		int fatSectors = headerBuffer.getInt();

		// ------------ Directory Stream first sector ---------------//
		int dirFirstSector = headerBuffer.getInt();

		// Skip transaction signature
		headerBuffer.getInt();

		// ------------ mini sector cutoff size ---------------//
		int miniCutoff = headerBuffer.getInt();

		// ------------ MiniFAT first sector ---------------//
		int miniFATFirstSector = headerBuffer.getInt();

		// ------------ MiniFAT sector number ---------------//
		int miniFATSectors = headerBuffer.getInt();

		// ------------ DIFAT first sector ---------------//
		int divFirstSector = headerBuffer.getInt();

		// ------------ DIFAT Sectors number ---------------//
		int divSectors = headerBuffer.getInt();

		// At this point we have to check byte order.
		if (byteOrder != (short) 0xFFFE)  {
			throw new OleException("Invalidate byte order.");
		}

		if (majorVersion == 0x3) {
			// Version 3 : 512 bytes
			if (sectorShift != 9) {
				throw new OleException("Invalidate sector shift : " + sectorShift);
			}

		} else if (majorVersion == 4) {
			// Version 4 : 4096 bytes
			if (sectorShift != 12) {
				throw new OleException("Invalidate sector shift : " + sectorShift);
			}
		} else {
			throw new IOException("Unsupported file version : " + majorVersion);
		}

		if (miniSectorShift != 6)  {
			throw new OleException("Invalidate mini sector shift : " + miniSectorShift);
		}

		if (divSectors < 0) {
			throw new OleException();
		}

		// -2 marks the end of a sector chain
		if (divSectors == 0) {
			divFirstSector = -2;
		} else {
			checkSectorIndex(divFirstSector);
		}

		if (fatSectors <= 0) {
			throw new OleException();
		}

		checkSectorIndex(dirFirstSector);

		if (miniFATSectors < 0) {
			throw new OleException();
		}

		if (miniFATSectors == 0) {
			miniFATFirstSector = -2;
		} else {
			checkSectorIndex(miniFATFirstSector);
		}

		// For example, a 5120-byte file with shift 9 gives (5119 >> 9) - 1 = 8. Sectors 0..8 then
		// end exactly at 5120.
		this.maxSector = (int) (((length() - 1) >> sectorShift) - 1);
		this.sectorSize = 1 << sectorShift;
		this.miniSectorSize = 1 << miniSectorShift;
		this.miniCutoff = miniCutoff;

		// DIFAT sectors have to lie within the file
		final long divBytes = (long) sectorSize * divSectors;
		// The long product avoids int overflow for large counts. The second test keeps the
		// allocation below within int range.
		if (divBytes > length() || 436L + divBytes > Integer.MAX_VALUE) {
			throw new OleException("Invalidate DIFAT sector count : " + divSectors);
		}

		// --------------------------------------//
		int divStartSector = divFirstSector;

		// Layout: the header's 109 DIFAT entries (bytes 76..511, which is 436 bytes), then each
		// DIFAT sector.
		ByteBuffer divBuffer = ByteBuffer.allocate(436 + sectorSize * divSectors);
		divBuffer.order(ByteOrder.LITTLE_ENDIAN);
		// headerBuffer is positioned at offset 76, so exactly the 436 header entries are copied.
		divBuffer.put(headerBuffer);

		for (int i = 0; i < divSectors; i++) {
			// A chain that ends before divSectors sectors throws here.
			checkSectorIndex(divStartSector);
			seekToSector(divStartSector);
			// Each sector starts 4 bytes before the previous sector's end. This overwrites the
			// previous next-sector pointer and keeps the entries contiguous. With 512-byte
			// sectors, i=0 spans 436..948 and i=1 spans 944..1456.
			divBuffer.position(436 + i * sectorSize - i * 4);
			divBuffer.limit(436 + (i + 1) * sectorSize - i * 4);
			int divCount = readBytes(divBuffer);
			if (divCount != sectorSize) {
				throw new EOFException();
			}

			// The last 4 bytes of a DIFAT sector hold the index of the next DIFAT sector.
			divBuffer.position(divBuffer.position() - 4);
			divStartSector = divBuffer.getInt();
		}

		divBuffer.flip();

		// Initialized the FAT
		this.fat = new FatTable(this, divBuffer, fatSectors);
		this.directory = new DirectoryTree(this, dirFirstSector);
		this.miniFat = new MiniFat(this, miniFATFirstSector, miniFATSectors);

		/* Initialized the Mini-Stream */
		DirectoryEntry miniStreamEntry = this.directory.entries.get(0);
		int miniStreamFirstSector = miniStreamEntry.startSector;
		int miniStreamSize = (int) miniStreamEntry.size;

		if (miniStreamSize < 0) {
			throw new OleException();
		}

		if (miniStreamSize == 0) {
			miniStreamFirstSector = -2;
		}
		else {
			checkSectorIndex(miniStreamFirstSector);
		}

		this.miniStream = new MiniStreamMap(this, miniStreamFirstSector, miniStreamSize);
	}

	/**
	 * Seek output to the specified position.
	 * 
	 * @param sector the sector index
	 * @throws IOException
	 *             if failed to seek to the specified position.
	 */
	private void seekToSector(final int sector) throws IOException {
		// With 512-byte sectors, sector 0 starts at byte 512.
		this.seek((sector + 1L) * sectorSize);
	}

	/**
	 * Read the specified sector to the given byte buffer.
	 * @param sector the sector index to read from
	 * @param buffer the {@link ByteBuffer} to write the data
	 * @throws IOException if failed to load the sector.
	 */
	final void readSector(@Nonnegative int sector, ByteBuffer buffer) throws IOException {
		readSectorChecked(sector, buffer, true);
	}

	/**
	 * With checkLength false, a short read only prints a warning, and the partly filled buffer is
	 * kept.
	 */
	final synchronized void readSectorChecked(@Nonnegative int sector, ByteBuffer buffer, boolean checkLength) throws IOException {
		seekToSector(sector);
		if (readBytes(buffer) != sectorSize) {
			if (checkLength) {
				throw new EOFException();
			}
			else {
				System.out.println("OLE warn : bad sector!");
			}
		}
	}

	/** 
	 * Read a mini sector into given byte buffer. 
	 * @throws IOException if failed to load the mini sector sp.
	 * @throws EOFException if read fails for other reasons.
	 */
	final synchronized void readMiniSector(@Nonnegative int sp, ByteBuffer buffer) throws IOException {
		final int msed = this.miniStream.getBigSector(sp);
		checkSectorIndex(msed);
		seekToSector(msed);
		// 跳过前几个 MiniSector, 有 sp % miniSecsPerSec 个.
		long pos = this.position();
		// For example, mini sector 19 with 8 per sector starts 3 * 64 = 192 bytes into its big
		// sector.
		seek(pos + (sp % this.miniStream.miniPerSector) * miniSectorSize);
		// The caller's buffer must have exactly miniSectorSize bytes remaining.
		if (readBytes(buffer) != this.miniSectorSize) {
			throw new EOFException();
		}
	}

	public final synchronized boolean enterStorage(final String name) {
		DirectoryEntry entry;
		int si;

		// topChain is a stack of storage indices whose last element is the current storage. Names
		// are looked up only among its children.
		int topIndex = directory.topChain[directory.topChainCount - 1];
		DirectoryEntry top = directory.entries.get(topIndex);
		int child = top.childIndex;
		// childIndex -1 means the storage has no children.
		si = child != -1 ? directory.findIndex(directory.entries.get(child), child, name) : -1;

		if (si != -1) {
			entry = directory.entries.get(si);

			// type 1: storage
			if (entry.type == 1) {
				directory.topChain[directory.topChainCount++] = si;
				return true;
			}
		}

		return false;
	}

	public final synchronized ChainStream openEntry(final String name) throws IOException {
		int si;
		DirectoryEntry sectorStream;

		int topIndex = directory.topChain[directory.topChainCount - 1];
		DirectoryEntry top = directory.entries.get(topIndex);
		int child = top.childIndex;
		si = child != -1 ? directory.findIndex(directory.entries.get(child), child, name) : -1;
		sectorStream = null;

		if (si != -1) {
			sectorStream = directory.entries.get(si);
		}

		// type 2: stream
		if (sectorStream == null || sectorStream.type != 2) {
			sectorStream = null;
		}

		if (sectorStream != null) {
			// Streams at or above miniCutoff use regular sectors; smaller ones live in the Mini
			// Stream.
			if (sectorStream.size >= miniCutoff) {
				return new SectorStream(this, sectorStream);
			}
			else {
				return new MiniChainStream(this, sectorStream);
			}
		}
		else {
			// A missing name and a storage both end here.
			throw new FileNotFoundException(name);
		}
	}

	public final synchronized Map<String, Boolean> listEntries() {
		HashMap<String, Boolean> map = new HashMap<>();
		int topIndex = directory.topChain[directory.topChainCount - 1];
		DirectoryEntry top = directory.entries.get(topIndex);
		directory.collectNames(top.childIndex, map);
		return map;
	}

	public final synchronized boolean exitStorage() {
		// The root storage is never popped, so topChainCount stays at least 1.
		if (directory.topChainCount > 1) {
			directory.topChainCount--;
			return true;
		}
		else {
			return false;
		}
	}

	protected abstract long length() throws IOException;

	protected abstract long position() throws IOException;

	protected abstract void seek(final long newPos) throws IOException;

	protected abstract int readBytes(final ByteBuffer buffer) throws IOException;

	@Override
	public void close() throws IOException {
		// Do nothing
	}

}
