/*
 * Hands out sector indices by appending entries to a growing list of FatSector tables. When a new
 * table sector is needed, it also updates CfbHeader and the DIFAT chain. sectorCount is both the
 * next free index and the number of entries written so far. Callers read sectorCount before
 * allocateSector to learn the index it will hand out, as DirectoryTreeWriter does.
 */
package com.lanrobex.shapes;

import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public final class FatWriter {
    private DifatSector difatSector;
    RandomAccessFile file;
    List<FatSector> fatSectors;
    /**
     * Next sector index to hand out; it also counts the FAT and DIFAT sectors created here.
     */
    int sectorCount;

    public FatWriter(RandomAccessFile outputFile) {
        this.file = outputFile;
        this.difatSector = null;
        this.fatSectors = new ArrayList<FatSector>();
        this.sectorCount = 0;
    }

    /**
     * Requires at least one table in fatSectors. The caller's sector gets index sectorCount with
     * entry -2. If the last table is full, a new FatSector is placed at sectorStart; the caller's
     * entry takes its first slot and the table itself the next, with -3. A writeNext other than -1
     * is an earlier index whose entry is changed to point at the new one. Returns the bytes of
     * extra sectors created: 0, 512 or 1024.
     */
    public final int allocateSector(CfbHeader header, long sectorStart,
                                    int writeNext, byte[] scratch) throws java.io.IOException {
        int bytesAllocated = 0;

        FatSector fatSector = this.fatSectors.get(this.fatSectors.size() - 1);
        int availableIndex = this.sectorCount;
        // Checks for room in the last table; e.g. one with endIndex 128 serves indices up to 127.
        if (fatSector.endIndex > availableIndex) {
            fatSector.appendEntry(-2, scratch);
            this.sectorCount += 1;
        } else {
            fatSector = new FatSector(this.file, sectorStart,
                    this.sectorCount, scratch);
            this.fatSectors.add(fatSector);
            bytesAllocated += 512;
            fatSector.appendEntry(-2, scratch);
            this.sectorCount += 1;

            int allocatedSectorIndex = this.sectorCount;
            fatSector.appendEntry(-3, scratch);
            this.sectorCount += 1;
            sectorStart += 512;
            // Both branches register the table sector; past 109 the header only counts it, and the
            // index also goes into a DIFAT sector.
            if (header.hasRoomForFatSector()) {
                header.addFatSector(allocatedSectorIndex);
            } else {
                header.addFatSector(allocatedSectorIndex);
                if (this.difatSector != null) {
                    int bytesAvail = this.difatSector.available();
                    // A full DIFAT sector gets its link set to the index the new DIFAT sector is
                    // about to take.
                    if (bytesAvail <= 0) {
                        this.difatSector.setNext(this.sectorCount, scratch);
                        this.difatSector = null;
                    }
                }
                if (this.difatSector == null) {
                    this.difatSector = new DifatSector(this.file,
                            sectorStart, scratch);

                    bytesAllocated += 512;
                    header.addDifatSector(this.sectorCount);
                    // The new DIFAT sector sits right after the new table sector and takes the
                    // next index, with entry -4.
                    fatSector.appendEntry(-4, scratch);
                    this.sectorCount += 1;
                }
                this.difatSector.appendEntry(allocatedSectorIndex, scratch);
            }
        }

        if (writeNext != -1) {
            // Picks the table that holds writeNext's entry, e.g. 300 / 128 = 2, the third table.
            int previousFatIndex = writeNext / 128;
            fatSector = this.fatSectors.get(previousFatIndex);
            fatSector.setEntry(writeNext, availableIndex, scratch);
        }
        return bytesAllocated;
    }
}
