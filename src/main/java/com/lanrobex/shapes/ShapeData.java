/*
 * Parses a picture block at a file offset. It reads a PictureHeader, steps over a name when the
 * type is 0x66, and loads the remaining bytes into an array. An OfficeArtRecordFactory then walks
 * that array record by record, keeping the drawing container record and collecting picture records
 * with their file offsets. Parsing runs inside the constructor while the reader is locked, so its
 * seeks and reads do not interleave with other code that locks the same reader.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShapeData {

    public PictureHeader               header;
    short               nameLength;
    String              name;
    public OfficeArtContainer        drawingGroup;
    public List<PictureRecord>     shapeRecords;
    // -------------------------------------------------------------------------
    //                           Constructors
    // -------------------------------------------------------------------------
    DocImporter       context;


    /**
     * Leaves every field null, with no parsing.
     */
    public ShapeData() { }


    public ShapeData(final BinaryInput reader, final int fileOffset, final DocImporter modelCache)
            throws IOException
    {
        context = modelCache;
        parse(reader, fileOffset);
    }

    // -------------------------------------------------------------------------
    //                          Private methods
    // -------------------------------------------------------------------------


    private void parse(BinaryInput reader, int offset) throws IOException
    {
        synchronized(reader) {
            reader.seek(LittleEndianOutput.SeekOrigin.begin, offset);
            header =   new PictureHeader(reader);

            byte[] byteStream;

            // Records start right after the header and fill the rest of totalSize.
            int recordOffset = offset + header.headerSize;
            int recordLength = header.totalSize - header.headerSize;

            // this type carries a name between the header and the records
            if (header.type == 0x66)
            {
                // The name length byte sits 68 bytes into the block, and the name consumes
                // 1+nameLength bytes. Example: headerSize 68, totalSize 200 and nameLength 10 give
                // a recordOffset of offset+79 and a recordLength of 121.
                reader.seek(LittleEndianOutput.SeekOrigin.begin, offset + 68);
                nameLength = (short) (reader.readByte() & 0xFF);
                recordOffset += (1 + nameLength);
                recordLength -= (1 + nameLength);

                if (nameLength > 0)
                    name  = reader.readString(nameLength, "UTF-8");
            }

            // Bad lengths are rejected before the byte array is allocated.
            if (recordLength < 0 || nameLength < 0 || header.headerSize < 0
                    || recordLength > header.totalSize) {
                throw new IOException("Invalid picture record length: " + recordLength);
            }

            reader.seek(LittleEndianOutput.SeekOrigin.begin, recordOffset);
            byteStream = new byte[recordLength];
            reader.readInto(byteStream);

            // Fetch the property information from the byte array
            Record2 record;

            final RecordFactory recordFactory = new OfficeArtRecordFactory();

            // i counts the bytes left, so each record starts at recordLength - i. The loop ends
            // once i is no longer positive.
            for (int i = byteStream.length; i > 0;)
            {
                // extract the record from the byte stream
                record = recordFactory.createRecord(byteStream, recordLength - i);
                int consumed = record.read(byteStream, recordLength-i, recordFactory);

                if (-4092 == record.getRecordType()) {
                    drawingGroup = (OfficeArtContainer) record;
                }  else if (-4089 == record.getRecordType()) {
                    final PictureRecord pic = (PictureRecord) record;
                    // recordOffset is still this record's file position here, and 44 more is added
                    // to it.
                    pic.setOffset(recordOffset + 8 + 36);
                    // The list is created lazily, so shapeRecords stays null when the block has no
                    // picture records.
                    if (shapeRecords == null) {
                        shapeRecords = new ArrayList<PictureRecord>();
                    }
                    shapeRecords.add(pic);
                }

                i -= consumed;
                // Keeps the file position of the next record in step with the array position.
                recordOffset += consumed;
            }
        }
    }


}
