package com.lanrobex.shapes;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.annotation.Nonnegative;

/**
 * Reads entries of the MiniFAT, an array of little-endian 32-bit integers
 * stored in a chain of sectors, one entry per mini sector.
 */
public final class MiniFat {

	private OleFile file;

	private int firstSector;

	private int sectorCount;

	private ByteBuffer buffer;

	private final int entriesPerSector;

	/**
	 * Chain index of the buffered MiniFAT sector. MAX_VALUE means nothing is cached, so the first
	 * lookup walks from firstSector.
	 */
	private int cachedSector;

	/**
	 * File sector holding the cached MiniFAT sector, and the starting point for forward walks.
	 */
	private int cachedNext;

	public MiniFat(OleFile file, int firstSector, int sectorCount) {
		this.file = file;
		this.firstSector = firstSector;
		this.sectorCount = sectorCount;
		this.entriesPerSector = file.sectorSize / 4;
		this.buffer = ByteBuffer.allocate(file.sectorSize);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		cachedSector = Integer.MAX_VALUE;
		cachedNext = -2;
	}

	/**
	 * Gets the mini sector which follows {@code index} in its chain.
	 * @param index specified mini sector index
	 * @return the next mini sector index
	 * @throws IOException if unable to load the sector.
	 * @throws OleException if the given index lies beyond the sectors of the MiniFAT
	 */
	public synchronized final int getEntry(@Nonnegative final int index) throws IOException {
		// 找到该 Sector 属于 MiniFAT 的那一个 Sector
		int sectorIndex = index / entriesPerSector;

		// When the MiniFAT has no sectors, every index throws here.
		if (sectorIndex >= sectorCount) {
			throw new OleException();
		}

		// 更新缓存
		if (cachedSector != sectorIndex) {
			// 设置沿 Chain 前进的起点
			int curSector = firstSector;
			int step = sectorIndex;

			// FAT chains only link forward, so only later sectors can continue from the cache.
			// Earlier ones restart at firstSector.
			if (cachedSector < sectorIndex) {
				// 根据缓存信息从中点前进
				curSector = cachedNext;
				step -= cachedSector;
			}

			while (step > 0) {
				curSector = file.fat.nextSector(curSector);
				OleFile.checkSectorIndex(curSector);
				step--;
			}

			// rewind keeps the full-sector limit, so readSector fills the whole buffer again.
			buffer.rewind();
			file.readSector(curSector, buffer);
			cachedSector = sectorIndex;
			cachedNext = curSector;
		}
		int offset = (index % entriesPerSector) * 4;
		buffer.position(offset);
		return buffer.getInt();
	}

}
