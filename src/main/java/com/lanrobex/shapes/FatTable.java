package com.lanrobex.shapes;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.annotation.Nonnegative;

/**
 * An object for reading the FAT of a CDF.
 * <p>
 * The FAT is read one sector at a time; the last loaded FAT sector is cached.
 * <p>
 * The public method is synchronized.
 */
public final class FatTable {

	private OleFile stream;

	private ByteBuffer fatBuffer;

	private final int fatSectorCount;

	/**
	 * サイズはセクターサイズ。
	 */
	private ByteBuffer cache;

	private final int entriesPerSector;

	private int cachedSector;

	public FatTable(OleFile stream, ByteBuffer fatBuffer, int fatSectorCount) {
		this.stream = stream;
		this.fatBuffer = fatBuffer;
		this.fatSectorCount = fatSectorCount;
		this.entriesPerSector = stream.sectorSize / 4;
		this.cache = ByteBuffer.allocate(stream.sectorSize);
		this.cache.order(ByteOrder.LITTLE_ENDIAN);
		this.cachedSector = -2;
	}

	/**
	 * Returns the next sector in the chain.
	 */
	public final synchronized int nextSector(@Nonnegative int sectorIndex)
			throws IOException {
		int fatIndex = sectorIndex / this.entriesPerSector;
		// Sector to be read in the FAT.
		if (this.cachedSector != fatIndex) {
			if (fatIndex >= this.fatSectorCount) {
				throw new OleException();
			}
			this.fatBuffer.position(fatIndex * 4);
			int fatSector = this.fatBuffer.getInt();
			OleFile.checkSectorIndex(fatSector);
			this.cache.rewind();
			this.stream.readSector(fatSector, this.cache);
			this.cachedSector = fatIndex;
		}
		int offset = sectorIndex % this.entriesPerSector;
		cache.position(offset * 4);
		return this.cache.getInt();
	}

}
