package com.lanrobex.shapes;

import java.io.IOException;

/**
 * A class handling a sector stream.
 */
public final class SectorStream extends ChainStream {

	private int sectorIndex;

	/**
	 * Sector from which the current buffer was loaded.
	 */
	private int currentSector;

	SectorStream(OleFile file, DirectoryTree.DirectoryEntry entry) throws IOException {
		super(file, entry, file.sectorSize);
		OleFile.checkSectorIndex(this.entry.startSector);
		loadSector(this.entry.startSector);
		sectorIndex = 0;
	}

	@Override
	protected final void refill() throws IOException {
		int sector = file.fat.nextSector(currentSector);
		OleFile.checkSectorIndex(sector);
		loadSector(sector);
		sectorIndex++;
	}

	/**
	 * Loads the specified sector in the buffer.
	 */
	private void loadSector(int sectorIndex) throws IOException {
		buffer.clear();
		file.readSectorChecked(sectorIndex, buffer, sectorIndex != file.maxSector);
		buffer.flip();
		currentSector = sectorIndex;
	}

	@Override
	protected final void seekTo(int index) throws IOException {
		int wantedSectorIndex = index / file.sectorSize;
		int pos = index % file.sectorSize;

		// Seek to the right sector.
		int sector;
		if (wantedSectorIndex >= sectorIndex) {
			// Skip forward from the current sector, no need to load all sectors and start from 0.
			sector = currentSector;
			for (int i = wantedSectorIndex - sectorIndex; i > 0; i--) {
				sector = file.fat.nextSector(sector);
				OleFile.checkSectorIndex(sector);
			}
		} else {
			// Rewind to the beginning.
			sector = entry.startSector;
			for (int i = wantedSectorIndex; i > 0; i--) {
				sector = file.fat.nextSector(sector);
				OleFile.checkSectorIndex(sector);
			}
		}

		// Load the sector if needed.
		if (sector != currentSector) {
			loadSector(sector);
			this.sectorIndex = wantedSectorIndex;
		}
		buffer.position(pos);
	}

}
