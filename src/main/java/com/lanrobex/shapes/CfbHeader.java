/*
 * Writes a 512-byte header at the start of the file and then keeps individual 4-byte fields in it
 * current as sectors are added. The constructor writes the whole header once: an 80-byte prefix
 * copied from a fixed template, with the rest padded with 0xFF. Each add or set method then
 * patches one or two fields at fixed offsets in place. It saves and restores the file pointer, so
 * a caller writing elsewhere in the file is not disturbed. Counters kept in fields mirror the
 * values written, so repeated calls can increment them.
 */
package com.lanrobex.shapes;

import static com.lanrobex.shapes.Preconditions.checkNotNull;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class CfbHeader {

    private RandomAccessFile file;
    private int firstDifatSector;
    private int difatSectorCount;
    private int firstFatSector;
    private int fatSectorCount;
    private int firstMiniFatSector;
    private int miniFatSectorCount;
    private int firstDirectorySector;
    /**
     * Every field write reuses this one 4-byte buffer, so the methods of one instance must not run
     * concurrently.
     */
    private byte[] scratch;


    /**
     * Fixed first 80 bytes of the header; the constructor pads everything after them with 0xFF.
     */
    private static final byte[] template;

    static {
        byte[] buffer = new byte[80];
        buffer[0] = -48;
        buffer[1] = -49;
        buffer[2] = 17;
        buffer[3] = -32;
        buffer[4] = -95;
        buffer[5] = -79;
        buffer[6] = 26;
        buffer[7] = -31;
        buffer[24] = 62;
        buffer[26] = 3;
        buffer[28] = -2;
        buffer[29] = -1;
        buffer[30] = 9;
        buffer[32] = 6;
        buffer[48] = -2;
        buffer[49] = -1;
        buffer[50] = -1;
        buffer[51] = -1;
        buffer[57] = 16;
        buffer[60] = -2;
        buffer[61] = -1;
        buffer[62] = -1;
        buffer[63] = -1;
        buffer[68] = -2;
        buffer[69] = -1;
        buffer[70] = -1;
        buffer[71] = -1;
        template = buffer;
    }

    /**
     * Matches the size of the block the constructor writes at offset 0.
     */
    public static long headerSize() {
        return 512;
    }

    public CfbHeader(RandomAccessFile outputFile) throws
            IOException {
        // -2 in the first-sector fields means nothing has been recorded yet; the add methods test
        // for it so they write the start field only once.
        this.firstDifatSector = -2;
        this.difatSectorCount = 0;
        // Unlike the others, this starts at 0; addFatSector decides whether a call is the first by
        // the count, not by a sentinel.
        this.firstFatSector = 0;
        this.fatSectorCount = 0;
        this.firstMiniFatSector = -2;
        this.miniFatSectorCount = 0;
        this.firstDirectorySector = -2;
        this.scratch = new byte[4];

        // Rejects a null file before anything is written.
        file = checkNotNull(outputFile);
        final byte[] headerData = new byte[512];
        java.lang.System.arraycopy(template, 0, headerData, 0, template.length);
        // Bytes 80 to 511 become 0xFF; slots from offset 80 on keep that value until addFatSector
        // fills them.
        java.util.Arrays.fill(headerData, template.length, headerData.length, (byte) 0xFF);
        // Writes the header at offset 0 and leaves the file pointer at 512.
        file.seek(0);
        file.write(headerData);
    }

    /**
     * The first call also stores the index at offset 68; every call rewrites the running count at
     * offset 72. The file pointer is restored on return.
     */
    public final void addDifatSector(int sectorIndex)
            throws java.io.IOException {
        long currentPos = this.file.getFilePointer();
        long pos;
        if (this.firstDifatSector == -2) {
            pos = CfbHeader.this.file.getFilePointer();
            CfbHeader.this.file.seek(68);
            ByteUtils.writeInt(this.scratch, 0, sectorIndex);
            CfbHeader.this.file.write(this.scratch);
            CfbHeader.this.file.seek(pos);
            this.firstDifatSector = sectorIndex;
        }
        this.difatSectorCount += 1;
        this.file.seek(72);
        ByteUtils.writeInt(this.scratch, 0, this.difatSectorCount);
        this.file.write(this.scratch);
        this.file.seek(currentPos);
    }

    /**
     * The limit is 109 because 76 plus 109 slots of 4 bytes ends exactly at byte 512.
     */
    public final boolean hasRoomForFatSector() {
        boolean result = false;
        if (this.fatSectorCount < 109) {
            result = true;
        }
        return result;
    }

    /**
     * Bumps the count stored at offset 44 and, while there is room, writes the index into the next
     * slot from offset 76. Past 109 sectors the index is only counted; FatWriter then stores it in
     * a DIFAT sector.
     */
    public final void addFatSector(int sectorIndex) throws java.io.IOException {
        long currentPos = this.file.getFilePointer();
        if (this.fatSectorCount == 0) {
            this.firstFatSector = sectorIndex;
        }
        // This is checked before the increment, so the 109th sector (count 108 before the call)
        // still gets offset 76 + 108 * 4 = 508, and the 110th gets no slot.
        boolean hasRoom = hasRoomForFatSector();

        this.fatSectorCount += 1;
        this.file.seek(44);
        ByteUtils.writeInt(this.scratch, 0, this.fatSectorCount);
        this.file.write(this.scratch);
        if (hasRoom){
            // The first sector lands at 76, the second at 80, and so on.
            this.file.seek(76 + (this.fatSectorCount - 1) * 4);
            ByteUtils.writeInt(this.scratch, 0, sectorIndex);
            this.file.write(this.scratch);
        }
        this.file.seek(currentPos);
    }

    /**
     * Follows the addDifatSector pattern, with the first index at offset 60 and the count at
     * offset 64.
     */
    public final void addMiniFatSector(int sectorIndex)
            throws java.io.IOException {
        long currentPos = this.file.getFilePointer();
        long pos;
        if (this.firstMiniFatSector == -2) {
            pos = CfbHeader.this.file.getFilePointer();
            CfbHeader.this.file.seek(60);
            ByteUtils.writeInt(this.scratch, 0, sectorIndex);
            CfbHeader.this.file.write(this.scratch);
            CfbHeader.this.file.seek(pos);
            this.firstMiniFatSector = sectorIndex;
        }
        this.miniFatSectorCount += 1;
        this.file.seek(64);
        ByteUtils.writeInt(this.scratch, 0, this.miniFatSectorCount);
        this.file.write(this.scratch);
        this.file.seek(currentPos);
    }

    /**
     * Overwrites offset 48 on every call, whereas the add methods write their start field only
     * once.
     */
    public final void setDirectorySector(int sectorIndex) throws java.io.IOException {
        long currentPos = this.file.getFilePointer();
        this.file.seek(48);
        ByteUtils.writeInt(this.scratch, 0, sectorIndex);
        this.file.write(this.scratch);
        this.file.seek(currentPos);
        this.firstDirectorySector = sectorIndex;
    }
}
