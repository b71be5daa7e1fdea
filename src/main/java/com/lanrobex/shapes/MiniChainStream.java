/*
 * Streams an entry stored in the Mini Stream one mini sector at a time. The buffer is one mini
 * sector long, the next sector comes from file.miniFat, and bytes are read with
 * file.readMiniSector. currentSector records the loaded sector, so seekTo reloads only when the
 * target lies in another one.
 */
package com.lanrobex.shapes;

import java.io.IOException;

import com.lanrobex.shapes.DirectoryTree.DirectoryEntry;

/**
 * A chain stream whose sectors resides in Mini Stream.
 */
public final class MiniChainStream extends ChainStream {

	private int currentSector;

	MiniChainStream(OleFile file, DirectoryEntry entry) throws IOException {
		super(file, entry, file.miniSectorSize);
		// -2 marks the end of a sector chain
		if (entry.startSector == -2) {
			if (entry.size == 0) {
				// For an empty entry the buffer is left at its end, so nothing is buffered, and
				// currentSector holds the end mark.
				this.buffer.position(file.miniSectorSize);
				currentSector = -2;
			}
			else {
				throw new IOException("Invalidate Entry.");
			}
		}
		else {
			loadSector(entry.startSector);
		}
	}

	@Override
	protected final void refill() throws IOException {
		int newSec = file.miniFat.getEntry(currentSector);
		OleFile.checkSectorIndex(newSec);
		loadSector(newSec);
	}
	
	private void loadSector(int sec) throws IOException {
		buffer.clear();
		file.readMiniSector(sec, buffer);
		// flip makes only the bytes just read available to get.
		buffer.flip();
		this.currentSector = sec;
	}

	@Override
	protected final void seekTo(int newPosition) throws IOException {
		if (newPosition == 0 && entry.startSector == -2) {
			buffer.position(file.miniSectorSize);
			currentSector = -2;
			return;
		}

		// 到该位置需要跳过多少个 Sector
		int steps = newPosition / file.miniSectorSize;
		// With 64-byte mini sectors, offset 200 takes 3 steps along the chain and lands on byte 8
		// of that sector.
		int offInsector = newPosition % file.miniSectorSize;
		int mSectorIndex = entry.startSector;
		// 找到 position 所在的 Sector
		while (steps > 0) {
			mSectorIndex = file.miniFat.getEntry(mSectorIndex);
			OleFile.checkSectorIndex(mSectorIndex);
			steps--;
		}

		if (mSectorIndex != currentSector) {
			loadSector(mSectorIndex);
		}

		buffer.position(offInsector);
	}

}
