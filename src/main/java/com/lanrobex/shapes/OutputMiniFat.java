/*
 * Bundles the file with state for a table built from FatSector objects: its sectors, an entry
 * count starting at 0 and a last sector index starting at -1. The class itself only initializes
 * them.
 */
package com.lanrobex.shapes;

import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public final class OutputMiniFat {
    List<FatSector> sectors;
    RandomAccessFile file;
    int entryCount;
    int lastSectorIndex;

    public OutputMiniFat(RandomAccessFile outputFile) {
        file = outputFile;
        sectors = new ArrayList<FatSector>();
        entryCount = 0;
        lastSectorIndex = -1;
    }
}
