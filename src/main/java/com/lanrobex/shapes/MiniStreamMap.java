package com.lanrobex.shapes;

import java.io.IOException;

import javax.annotation.Nonnegative;

/**
 * Maps mini sectors of the Mini Stream to the big sectors that contain them.
 * The location of the Mini Stream is given by the first directory entry.
 */
public final class MiniStreamMap {

	OleFile file;
	private int firstSector;
	/**
	 * Length of the Mini Stream in bytes, taken from the root entry.
	 */
	private int size;
	final int miniPerSector;
	private int cachedIndex;
	private int cachedSector;
	
	public MiniStreamMap(OleFile file, int firstSector, int size) {
		this.file = file;
		this.firstSector = firstSector;
		this.size = size;
		// For example, 512 / 64 = 8 mini sectors per sector in version 3, and 4096 / 64 = 64 in
		// version 4.
		this.miniPerSector = file.sectorSize / file.miniSectorSize;
		this.cachedIndex = Integer.MAX_VALUE;
		this.cachedSector = -2;
	}
	
	/**
	 * Gets the big sector which contains the mini sector.
	 * @param sec specified mini sector
	 * @return the big sector contains the mini sector sec, or -2 if it lies beyond the mini stream
	 * @throws IOException if unable to load the sector table.
	 * @throws OleException if encounter the invalidate sector index.
	 */
	public synchronized final int getBigSector(@Nonnegative final int sec) throws IOException {
		// Byte offset of the mini sector within the mini stream
		int offset = sec * file.miniSectorSize;
		// -2 is later rejected by checkSectorIndex in readMiniSector.
		if (offset >= size) {
			return -2;
		}
		
		// With 8 per sector, mini sector 19 lies in the third sector of the chain (index 2), at
		// slot 3.
		int bigSectorIndex = sec / miniPerSector;
		
		if (cachedIndex != bigSectorIndex) {
			// 找到这个大 Sector
			int s = firstSector;
			int j = bigSectorIndex;
			
			// A forward lookup continues from the cached sector instead of walking from the start.
			if (cachedIndex < bigSectorIndex) {
				s = cachedSector;
				j -= cachedIndex;
			}
			
			while(j > 0) {
				s = file.fat.nextSector(s);
				OleFile.checkSectorIndex(s);
				j--;
			}
			cachedSector = s;
			cachedIndex = bigSectorIndex;
		}
		return cachedSector;
	}

}
