/*
 * Builds the directory as 512-byte sectors of four 128-byte records and keeps one binary tree of
 * children per storage. createRoot must be called first: it allocates the first directory sector
 * through FatWriter, records that sector in CfbHeader and writes the root record at list index 0.
 * Later adds go under the entry on top of dirStack, which enterStorage pushes onto. When the
 * current sector is full, a new directory sector is allocated and chained from the previous one.
 * An entry's position in the entries list is its id, both in link fields and in the index-based
 * setters.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public final class DirectoryTreeWriter {
    private java.io.RandomAccessFile file;
    /**
     * An entry's index in this list is its id in link fields and in the public setters.
     */
    List<DirectoryEntry> entries;
    /**
     * Number of valid slots in dirStack; the top slot holds the current parent.
     */
    int depth;
    /**
     * FAT index of the directory sector being filled; it is passed to allocateSector so the next
     * directory sector is chained from it.
     */
    private int lastSectorIndex;
    private Sector currentSector;
    /**
     * Bytes of currentSector taken by records, in steps of 128.
     */
    private int usedInSector;
    private int[] dirStack;

    public DirectoryTreeWriter(java.io.RandomAccessFile outputFile) {
        this.file = outputFile;
        this.usedInSector = 0;
        this.entries = new ArrayList<DirectoryEntry>();
        // Nesting is limited to 50 levels, the root included.
        this.dirStack = new int[50];
        this.depth = 0;
    }

    /**
     * Must run before any other method, since the others read entries.get(0) or dirStack. Returns
     * how many bytes the file grew by: whatever allocateSector added, plus 512 for the directory
     * sector itself.
     */
    public final int createRoot(long sectorStart, FatWriter fatTable,
                                CfbHeader header, byte[] tempBuffer) throws java.io.IOException {
        this.currentSector = new Sector(this.file, sectorStart, tempBuffer);
        // Read before allocateSector increments sectorCount, so this is the FAT index the new
        // directory sector receives.
        this.lastSectorIndex = fatTable.sectorCount;
        // The sector after sectorStart is the place for any FAT or DIFAT sector allocateSector
        // must create; -1 means there is no earlier sector to chain from.
        int addedBytes = fatTable.allocateSector(header, sectorStart
                + 512, -1, tempBuffer);

        addedBytes += 512;
        header.setDirectorySector(this.lastSectorIndex);

        DirectoryEntry entry = new DirectoryEntry(this.file,
                this.currentSector.offset, "Root Entry", (byte) 5,
                tempBuffer, null);

        this.entries.add(entry);
        this.usedInSector += 128;
        // The root is entry 0 and becomes the first parent.
        this.dirStack[0] = 0;
        this.depth = 1;
        return addedBytes;
    }

    /**
     * Throws IllegalArgumentException if the current parent already has a child with this name.
     * Opens a new directory sector when fewer than 128 bytes remain, then writes the record and
     * links it into the parent's tree. entryOffset is where a new directory sector would go, with
     * the sector after it kept for FAT growth. Returns the bytes added to the file, 0 when the
     * record fits in the current sector.
     */
    private int addEntry(CfbHeader header, FatWriter fatTable,
                         long entryOffset, String entryName, byte entryType,
                         byte[] clsid, byte[] tempBuffer) throws java.io.IOException {
        // Determine parent
        int parentIndex = this.dirStack[(this.depth - 1)];
        DirectoryEntry parent = this.entries.get(parentIndex);

        // Lookup name
        boolean nameExists = false;
        int child = parent.child;
        if (child != -1) {
            // Binary search by compareName: an entry whose name sorts before the sought name sends
            // the search to its right child.
            while (child != -1) {
                DirectoryEntry entry = this.entries.get(child);
                int comp = entry.compareName(entryName);
                if (comp == 0) {
                    break;
                }
                if (comp < 0) {
                    child = entry.rightChild;
                } else {
                    child = entry.leftChild;
                }
            }

            if (child != -1) {
                nameExists = true;
            }
        }
        if (nameExists) {
            throw new IllegalArgumentException();
        }
        int addedBytes = 0;
        // With four records per sector this triggers on every fifth entry; e.g. after the root and
        // three more entries, usedInSector is 512.
        if (512 - this.usedInSector < 128) {
            this.currentSector = new Sector(this.file, entryOffset,
                    tempBuffer);

            long sectorStart = entryOffset + 512;
            // Read before the call, which gives this index to the new sector and points
            // lastSectorIndex's FAT entry at it.
            int sectorIndex = fatTable.sectorCount;
            addedBytes += fatTable.allocateSector(header, sectorStart,
                    this.lastSectorIndex, tempBuffer);
            addedBytes += 512;
            this.lastSectorIndex = sectorIndex;
            this.usedInSector = 0;
        }
        DirectoryEntry entry = new DirectoryEntry(this.file, this.currentSector.offset
                + this.usedInSector, entryName, entryType, tempBuffer,
                clsid);

        this.entries.add(entry);
        this.usedInSector += 128;

        // The index is size - 1 because the entry was just appended.
        linkEntry(entry, this.entries.size() - 1);

        return addedBytes;
    }

    /**
     * If the parent has no child, the entry becomes that child. Otherwise the method descends by
     * compareName and attaches the entry as a leaf: on the left when the leaf's name sorts after
     * it, otherwise on the right. Equal names would go right, but addEntry has already rejected
     * them.
     */
    private void linkEntry(DirectoryEntry entry, int entryIndex)
            throws java.io.IOException {
        DirectoryEntry parent = this.entries.get(this.dirStack[(this.depth - 1)]);

        if (parent.child == -1) {
            parent.setChild(entryIndex);
            return;
        }
        DirectoryEntry child = null;
        int comp = 0;
        int index = parent.child;
        while (index != -1) {
            child = this.entries.get(index);
            comp = child.compareName(entry.name);
            if (comp > 0)
                index = child.leftChild;
            else {
                index = child.rightChild;
            }
        }
        // After the loop, child and comp describe the last node visited, whose chosen link was -1.
        if (comp > 0)
            child.setLeftChild(entryIndex);
        else
            child.setRightChild(entryIndex);
    }

    /**
     * Pushes the named child of the current parent onto dirStack and returns true when that child
     * exists, has type 1 and depth is below 50. In every other case, a null name included, it
     * returns false and leaves the stack unchanged.
     */
    public final boolean enterStorage(String name) {
        boolean foundDir;
        if (name != null) {
            DirectoryEntry parent = this.entries.get(this.dirStack[(this.depth - 1)]);
            // Only entries of type 1, or type 5 like the root, are searched as parents.
            if ((parent.type == 1)
                    || (parent.type == 5)) {
                int entryIndex = parent.child;
                if (entryIndex != -1) {
                    while (entryIndex != -1) {
                        // parent is reused as the search cursor, so after the loop it holds the
                        // matching entry.
                        parent = this.entries.get(entryIndex);
                        int comp = parent.compareName(name);
                        if (comp == 0) {
                            break;
                        }
                        if (comp < 0) {
                            entryIndex = parent.rightChild;
                        } else {
                            entryIndex = parent.leftChild;
                        }
                    }
                    if (entryIndex != -1) {
                        if (parent.type == 1) {
                            if (this.depth != 50) {
                                this.dirStack[this.depth] = entryIndex;
                                this.depth += 1;
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        foundDir = true;
        return foundDir;
    }

    public final int addStream(CfbHeader header, FatWriter fatTable,
                               long entryOffset, String entryName, byte[] clsid, byte[] tempBuffer)
            throws java.io.IOException {
        return addEntry(header, fatTable, entryOffset, entryName, (byte) 1,
                null, tempBuffer);
    }

    public final int addStorage(CfbHeader header, FatWriter fatTable,
                                long entryOffset, String entryName, byte[] tempBuffer)
            throws java.io.IOException {
        return addEntry(header, fatTable, entryOffset, entryName, (byte) 2,
                null, tempBuffer);
    }

    /**
     * Reads the start field back from the file, because DirectoryEntry keeps no copy. The four
     * bytes are assembled low byte first, e.g. 05 01 00 00 gives 0x105 = 261. An index outside the
     * list raises IOException.
     */
    public final int getStartSector(int index) throws java.io.IOException {
        if ((index >= 0) && (index < this.entries.size())) {
            DirectoryEntry entry = this.entries.get(index);
            // The pointer is restored so that interleaved writes continue where they were.
            long currentPos = entry.file.getFilePointer();
            // start sector field of the entry, little-endian
            entry.file.seek(entry.offset + 116);
            entry.file.read(entry.buffer, 0, 4);
            int n = 0;
            n = n | entry.buffer[3] & 0xFF;
            n <<= 8;
            n = n | entry.buffer[2] & 0xFF;
            n <<= 8;
            n = n | entry.buffer[1] & 0xFF;
            n <<= 8;
            n = n | entry.buffer[0] & 0xFF;
            entry.file.seek(currentPos);
            return n;
        }
        throw new java.io.IOException();
    }

    public final void setStartSector(int index, int val)
            throws java.io.IOException {
        if ((index >= 0) && (index < this.entries.size())) {
            DirectoryEntry entry = this.entries.get(index);
            entry.setStartSector(val);
        } else {
            throw new java.io.IOException();
        }
    }

    public final void setSize(int index, long val) throws java.io.IOException {
        if ((index >= 0) && (index < this.entries.size())) {
            DirectoryEntry entry = this.entries.get(index);
            entry.setSize(val);
        } else {
            throw new java.io.IOException();
        }
    }

    /**
     * The root is always list index 0, as placed by createRoot.
     */
    public final void setRootStartSector(int val) throws java.io.IOException {
        DirectoryEntry entry = this.entries.get(0);
        entry.setStartSector(val);
    }

    public final void setRootSize(int val) throws java.io.IOException {
        DirectoryEntry entry = this.entries.get(0);
        entry.setSize(val);
    }
}
