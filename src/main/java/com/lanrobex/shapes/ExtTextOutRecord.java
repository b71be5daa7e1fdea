/*
 * Parses an ExtTextOut record into an AsciiString held in the inherited brush field: origin,
 * option bits, an optional clip rectangle, the character bytes and, when the record is long
 * enough, one spacing value per character.
 */
package com.lanrobex.shapes;

import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

public final class ExtTextOutRecord extends FillRecord {
    public ExtTextOutRecord() {
        super(2610);
    }

    @Override
    public final void write(DataReader reader, int recordWrapper) throws IOException {
        brush = new AsciiString();
        short y = reader.readInt16();
        short x = reader.readInt16();
        ((StreamReader) reader).expandBounds(x, y);
        ((AsciiString) brush).origin = new Point(x, y);
        int charsCount = reader.readInt16();
        ((AsciiString) brush).depth = reader.readUnsignedShort();
        // Counts the fixed fields read so far (origin, character count and options), 8; a clip
        // rectangle adds 8 more.
        int widths = 8;

        // The option value 4 marks that a clip rectangle follows in the record.
        if ((((AsciiString) brush).depth & 4) != 0) {
            widths += 8;

            ((AsciiString) brush).enabled = true;
            ((AsciiString) brush).clip = reader.readShortRect();
        }
        //read av chars;
        byte[] pixels = reader.readByteSequence(charsCount);
        ((AsciiString) brush).pixels = pixels;

        // Odd character counts are padded to a 16-bit boundary: one extra byte is skipped and
        // charsCount rounded up, e.g. 5 becomes 6.
        if (charsCount % 2 == 1) {
            reader.readByte();
            charsCount++;
        }

        // dxAr


        if (recordWrapper > widths + charsCount) {
            // The array is sized to the padded count but only pixels.length entries are read, so 5
            // characters give a 6-slot array whose last entry stays 0.
            int ar[] = new int[charsCount];
            for (int i = 0; i < pixels.length; i++) {
                ar[i] = reader.readSignedShort();
            }
            ((AsciiString) brush).lengths = ar;
        }
    }
}
