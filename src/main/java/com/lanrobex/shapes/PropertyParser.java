/*
 * Decodes a sprm list into a DocRunProperties. Each sprm is a 16-bit flag word followed by an
 * operand whose length getSprmOperandSize derives; most opcodes store a numbered property in the
 * result's shading set, and some fill plain fields. parseInto keeps the style sheet in a field so
 * readToggleProp can invert the style's value. After the loop it resolves two groups of those
 * fields as toggle operands against codes in the style, which sets properties 115 and 114.
 * parseParagraph and parseCharacter each wrap parseInto around a fresh result.
 */
package com.lanrobex.shapes;

import android.util.SparseIntArray;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Decodes a SPRM list into run properties.
 * 
 */
public final class PropertyParser extends SprmHandler {
    /**
     * Maps the signed byte operand of opcode 62 to the code stored under 106; for example 6 gives
     * 3 and 39 gives 8, while a key that is not listed, such as 5 or any negative byte, falls back
     * to 1 at the lookup.
     */
    static final SparseIntArray paragraphCodes = new SparseIntArray();

    /**
     * Overwritten by every parseInto call and read by readToggleProp and by the resolution after
     * the loop, so it only describes the parse in progress or the last one.
     */
    AnchoredRun styleSheet;

    boolean hasDefault = false;

    static {
        paragraphCodes.append(0, 0);
        paragraphCodes.append(1, 1);
        paragraphCodes.append(2, 17);
        paragraphCodes.append(3, 2);
        paragraphCodes.append(4, 4);
        paragraphCodes.append(6, 3);
        paragraphCodes.append(7, 5);
        paragraphCodes.append(9, 6);
        paragraphCodes.append(10, 7);
        paragraphCodes.append(11, 9);
        paragraphCodes.append(20, 16);
        paragraphCodes.append(23, 14);
        paragraphCodes.append(25, 13);
        paragraphCodes.append(26, 12);
        paragraphCodes.append(27, 11);
        paragraphCodes.append(39, 8);
        paragraphCodes.append(43, 10);
        paragraphCodes.append(55, 15);
    }

    public PropertyParser(DrawingSurface drawingSurface) {
        super(drawingSurface);
    }

    /**
     * Applies a 16-bit toggle operand: 0 and 1 store false and true, 0x80 leaves any value already
     * set, 0x81 stores the opposite of the style's value, and every other operand stores nothing.
     */
    private void readToggleProp(BinaryInput reader, int property,
            RunProperties charprops) throws IOException {
        short s = reader.readUnsignedShort();
        if (s == 0) {
            charprops.setProperty(property, BooleanProperty.FALSE);
        } else if (s == 1) {
            charprops.setProperty(property, BooleanProperty.TRUE);
        } else if (s == 0x0080) {
            // keeps the inherited value
        } else if (s == 0x0081) {
            // inverts the value of the style
            boolean v = false;
            // A missing style, style set or entry counts as false, so with no style 0x81 stores
            // true, while a style entry of true makes it store false.
            if (styleSheet != null) {
                RunProperties runProperties = (RunProperties) styleSheet
                        .getStyle();
                if (runProperties != null) {
                    BooleanProperty p = (BooleanProperty) runProperties
                            .getProperty(property);
                    if (p != null) {
                        v = p.getValue();
                    }
                }
            }
            charprops.setProperty(property, BooleanProperty.valueOf(!v));
        }
    }

    /** A COLORREF operand, as the color it gives. */
    private static void readBoolProp(BinaryInput reader, int property,
            RunProperties charprops) throws IOException {
        charprops.setProperty(property, decodeColor(reader.readInt()));
    }

    /**
     * Resolves a toggle operand against the inherited value; marks the match
     * when the operand sets or inverts the value.
     */
    private static boolean resolveToggle(int i, boolean inherited, ClusterMatch s) {
        final boolean v;
        switch (i) {
        case 0:
            v = false;
            break;
        case 1:
            v = true;
            break;
        case 0x0080:
            // Inheriting does not mark the match, so a group whose operands all inherit or are
            // unknown leaves the stored property alone.
            return inherited;
        case 0x0081:
            v = !inherited;
            break;
        default:
            // Unknown operands resolve to false and also leave the match unmarked.
            return false;
        }
        s.matched = true;
        return v;
    }

    /**
     * Reads a 4-byte stamp and formats it as year-month-dayThour:minute, with seconds fixed at 00
     * and a Z suffix; month 3, day 7, hour 9 and minute 5 become -03-07T09:05:00Z after the year.
     */
    private String readDate(BinaryInput in1) throws IOException {
        DateTimeStamp d = new DateTimeStamp(in1.readBytes(4), 0);
        String r = String.valueOf(d.year) + "-" + pad2(String.valueOf(d.month))
                + "-" + pad2(String.valueOf(d.day)) + "T"
                + pad2(String.valueOf(d.hour)) + ":"
                + pad2(String.valueOf(d.minute)) + ":00Z";
        return r;
    }

    private static String pad2(String s) {
        // Parses the text back to a number; a value below 10 gets one leading zero, so 7 becomes
        // 07, while 10 and up come back unchanged.
        int d = Integer.valueOf(s);
        if (d < 10) {
            s = "0" + s;
        }
        return s;
    }

    /**
     * Decodes a given sprm list into new run properties.
     */
    public final DocRunProperties parseParagraph(BinaryInput reader,
            AnchoredRun styleSheet) throws IOException {

        // Each call returns a new result, so properties from earlier parses never carry into it.
        DocRunProperties p = new DocRunProperties();
        parseInto(reader, p, styleSheet);
        return p;
    }

    public final void parseInto(BinaryInput r, DocRunProperties pHat,
            AnchoredRun styleSheet) throws IOException {

        // Stored before the loop because readToggleProp reads it during decoding, not only the
        // resolution after it.
        this.styleSheet = styleSheet;

        while (!r.isAtEnd()) {
            // Bits 13 to 15 give the size code and the low 9 bits give the opcode; flags 0x4A43
            // give size code 2 and opcode 67.
            final short sprmFlags = r.readShort();
            int sprmSize = getSprmOperandSize(r,
                    (byte) ((sprmFlags & 0xe000) >> 13), sprmFlags);
            // When readFlag rejects the operand size, the rest of the list is dropped, but the
            // toggle resolution below still runs.
            if (!r.readFlag(sprmSize))
                break;
            // n marks the operand start; the seek after the switch moves to n + sprmSize whatever
            // a case read, so short reads, cases with no operand and unknown opcodes all stay
            // aligned with the next sprm.
            long n = r.getPosition();

            int opcode = sprmFlags & 0x1ff;
            switch (opcode) {
            // Reads no operand: a copy of the current shading set goes under 1805 in a new set,
            // which is then stored under 138, so the copy holds only what was set before this
            // sprm.
            case 0x83: {
                ChildProperties shading = new ChildProperties();
                shading.setProperty(1805, new StyleProperty(
                        pHat.shading.copy()));
                pHat.shading.setProperty(138, new StyleProperty(
                        shading));
                break;
            }
            // Stores fixed text under 198, skips a byte and a short of the operand, then stores
            // the date from the next 4 bytes under 197.
            case 0x89: {
                StringValue v = new StringValue("unknow");
                pHat.shading.setProperty(198, v);
                r.readByte();
                r.readShort();
                pHat.shading.setProperty(197,
                        new StringValue(readDate(r)));
                break;
            }
            case 0: {
                readToggleProp(r, 131, pHat.shading);
                break;
            }
            case 1: {
                readToggleProp(r, 132, pHat.shading);
                break;
            }
            case 2: {
                readToggleProp(r, 116, pHat.shading);
                break;
            }
            case 3: {
                final int picLoc = r.readInt();
                // Kept as a plain field rather than as a shading property.
                pHat.styleIndex = picLoc;
                break;
            }
            case 4: {
                StringValue v = new StringValue("unknow");
                pHat.shading.setProperty(1811, v);
                break;
            }
            case 5: {
                StringValue v = new StringValue(readDate(r));
                pHat.shading.setProperty(1813, v);
                break;
            }
            case 6: {
                pHat.flags = r.readByte();
                break;
            }
            case 9: {
                // The first int is a font key and the second, cut to a char, becomes the special
                // character; when mapFont finds the font (does not return -1), the same index goes
                // under both 100 and 103.
                final int font = r.readUnsignedInt();
                final char symbol = (char) r.readUnsignedInt();
                pHat.hasSymbol = true;
                pHat.specialChar = symbol;
                final int i = parser.mapFont(font);
                if (i != -1) {
                    pHat.shading.setProperty(100, IntValue.of(i));
                    pHat.shading.setProperty(103, IntValue.of(i));
                }
                break;
            }
            case 10: {
                // Any nonzero byte enables.
                pHat.enabled = r.readByte() != 0;
                break;
            }
            case 12: {
                final short ico = r.readUnsignedShort();
                pHat.shading.setProperty(119, HighlightProperty.fromIndex(ico));
                break;
            }
            case 21: {
                final IntValue v = IntValue.of(r.readInt());
                pHat.shading.setProperty(134, v);
                break;
            }
            case 22: {
                final int scale = r.readInt();
                pHat.shading.setProperty(135, IntValue.of(scale));
                break;
            }
            case 23: {
                final IntValue v = IntValue.of(r.readInt());
                pHat.shading.setProperty(136, v);
                break;
            }
            case 48: {
                final int cIstd = r.readUnsignedInt();
                final int i = parser.mapStyle(cIstd);
                if (i != -1) {
                    pHat.shading.setProperty(0, IntValue.of(i));
                }
                break;
            }
            case 53: {
                readToggleProp(r, 105, pHat.shading);
                break;
            }
            case 54: {
                readToggleProp(r, 104, pHat.shading);
                break;
            }
            case 55: {
                // This field and the fields set by opcodes 56, 57, 83, 84 and 88 keep raw 16-bit
                // operands that the resolution after the loop passes to resolveToggle, where only
                // 0, 1, 0x80 and 0x81 have effect.
                pHat.fontSize = r.readUnsignedShort();
                break;
            }
            case 56: {
                pHat.complexFontIndex = r.readUnsignedShort();
                break;
            }
            case 57: {
                pHat.symbolFontIndex = r.readUnsignedShort();
                break;
            }
            case 58: {
                readToggleProp(r, 127, pHat.shading);
                break;
            }
            case 59: {
                readToggleProp(r, 128, pHat.shading);
                break;
            }
            case 60: {
                readToggleProp(r, 116, pHat.shading);
                break;
            }
            case 62: {
                final byte val = r.readByte();
                final int code = paragraphCodes.get(val, 1);
                pHat.shading.setProperty(106, IntValue.of(code));
                break;
            }
            case 64: {
                final short color = r.readShort();
                pHat.shading.setProperty(117,
                        IntValue.of(color));
                break;
            }
            case 66: {
                final short kul = r.readUnsignedShort();
                // Sets 108 only if nothing has set it yet, so an earlier opcode 112, which also
                // writes 108, wins over this one, while a later 112 overwrites it; operand 0 gives
                // AUTO and other values go through rgbOf.
                if (pHat.shading.getProperty(108) == null) {
                    final ColorProperty v = kul == 0 ? ColorProperty.AUTO
                            : new ColorProperty(
                                    HighlightProperty.rgbOf(kul));
                    pHat.shading.setProperty(108, v);
                }
                break;
            }
            case 67: {
                final int ins = r.readUnsignedInt();
                pHat.shading.setProperty(107,
                        IntValue.of(ins));
                break;
            }
            case 69: {
                final short iss = r.readShort();
                IntValue v_ = IntValue.of(iss);
                pHat.shading.setProperty(130, v_);
                break;
            }
            case 72: {
                final short ico = r.readUnsignedShort();
                final IntValue v_ = IntValue.of(ico);
                pHat.shading.setProperty(112, v_);
                break;
            }
            case 79: {
                // Cases 79, 80, 81 and 94 each map a font key and store the index under 100, 102,
                // 103 or 101 only when mapFont does not return -1.
                final int i = parser.mapFont(r.readUnsignedInt());
                if (i != -1) {
                    pHat.shading.setProperty(100, IntValue.of(i));
                }
                break;
            }
            case 80: {
                final int key100 = r.readUnsignedInt();
                final int i100 = parser.mapFont(key100);
                if (i100 != -1) {
                    IntValue b100 = IntValue.of(i100);
                    pHat.shading.setProperty(102,
                            b100);
                }
                break;
            }
            case 81: {
                final int i = parser.mapFont(r.readUnsignedInt());
                if (i != -1) {
                    pHat.shading.setProperty(103, IntValue.of(i));
                }
                break;
            }
            case 82: {
                final short lid80 = r.readShort();
                pHat.shading.setProperty(129,
                        IntValue.of(lid80));
                break;
            }
            case 83: {
                pHat.asciiFontIndex = r.readUnsignedShort();
                break;
            }
            case 84: {
                pHat.hAnsiFontIndex = r.readUnsignedShort();
                break;
            }
            case 87: {
                // Exactly 7 operand bytes are copied into a list property under 137; the seek
                // after the switch handles any other stated size.
                final byte[] buf = new byte[7];
                r.readInto(buf);
                ArrayList<Byte> u = new ArrayList<Byte>();
                for (int i = 0; i < buf.length; ++i) {
                    u.add(buf[i]);
                }
                pHat.shading.setProperty(137, (new ItemListProperty(
                        u)));
                break;
            }
            case 88: {
                pHat.eastAsiaFontIndex = r.readUnsignedShort();
                break;
            }
            case 90: {
                readToggleProp(r, 123, pHat.shading);
                break;
            }
            case 94: {
                final int i = parser.mapFont(r.readUnsignedInt());
                if (i != -1) {
                    pHat.shading.setProperty(101, IntValue.of(i));
                }
                break;
            }
            case 99: {
                StringValue v = new StringValue("unknow");
                pHat.shading.setProperty(1810, v);
                break;
            }
            case 100: {
                StringValue v = new StringValue(readDate(r));
                pHat.shading.setProperty(1812, v);
                break;
            }
            case 101: {
                // Opcodes 101 and 114 pass key 120 to different inherited helpers, and opcodes 102
                // and 113 pass the same three keys 111, 110 and 109.
                writeBorderProperty(r, pHat.shading, 120);
                break;
            }
            case 102: {
                writeTwoOperands(r, pHat.shading, 111, 110, 109);
                break;
            }
            case 112: {
                // Reads a color through readBoolProp into 108, the same key that opcode 66 fills
                // only when it is empty.
                readBoolProp(r, 108, pHat.shading);
                break;
            }
            case 113: {
                writeTwoTriplets(r, pHat.shading, 111, 110, 109);
                break;
            }
            case 114: {
                writeFormatProperty(r, pHat.shading, 120);
                break;
            }
            case 119: {
                readBoolProp(r, 113, pHat.shading);
                break;
            }
            default:
                break;
            }
            r.seek(LittleEndianOutput.SeekOrigin.begin, n + sprmSize);
        }

        final DocRunProperties c = pHat;
        // -1 stands for no style; with a style, its 115 value, or -1 when that value is absent,
        // decides what the first group inherits.
        int clusters = -1;
        if (this.styleSheet != null) {
            RunProperties strHat = (RunProperties) this.styleSheet
                    .getStyle();
            clusters = strHat.getInt(115, -1);
        }
        {
            // All four operands are resolved before any test, and each inherits true only if the
            // style code is in its set: 4 or 5 for complex, 1 or 5 for symbol, 3 for hAnsi and 2
            // for eastAsia.
            ClusterMatch s = new ClusterMatch();
            s.matched = false;
            final boolean complex = resolveToggle(c.complexFontIndex,
                    clusters == 4 || clusters == 5, s);
            final boolean symbol = resolveToggle(c.symbolFontIndex,
                    clusters == 1 || clusters == 5, s);
            final boolean hAnsi = resolveToggle(c.hAnsiFontIndex,
                    clusters == 3, s);
            final boolean eastAsia = resolveToggle(c.eastAsiaFontIndex,
                    clusters == 2, s);
            // 115 is written only if some operand set or inverted a value; the first true in the
            // order complex with symbol, complex, symbol, hAnsi, eastAsia picks 5, 4, 1, 3 or 2,
            // and otherwise 0 is written. Example: style code 5, complex operand 0x80 (inherits
            // true) and symbol operand 0 (false, marks the match) give 4.
            if (s.matched) {
                if (complex && symbol) {
                    pHat.shading.setProperty(115, IntValue.of(5));
                } else if (complex) {
                    pHat.shading.setProperty(115, IntValue.of(4));
                } else if (symbol) {
                    pHat.shading.setProperty(115, IntValue.of(1));
                } else if (hAnsi) {
                    pHat.shading.setProperty(115, IntValue.of(3));
                } else if (eastAsia) {
                    pHat.shading.setProperty(115, IntValue.of(2));
                } else {
                    pHat.shading.setProperty(115, IntValue.of(0));
                }
            }
        }
        // Same scheme for 114: the style's value or -1 is used, with fontSize inheriting true for
        // code 1 and asciiFontIndex inheriting true for code 2.
        int sizes = -1;
        if (this.styleSheet != null) {
            RunProperties strHat = (RunProperties) this.styleSheet
                    .getStyle();
            sizes = strHat.getInt(114, -1);
        }
        {
            ClusterMatch s = new ClusterMatch();
            s.matched = false;
            final boolean fontSize = resolveToggle(c.fontSize, sizes == 1, s);
            final boolean fontSizeAsian = resolveToggle(c.asciiFontIndex,
                    sizes == 2, s);
            // Example: with no style, a fontSize operand of 1 marks the match and writes 1; with
            // both operands at 0x80, nothing is written.
            if (s.matched) {
                if (fontSize) {
                    pHat.shading.setProperty(114, IntValue.of(1));
                } else if (fontSizeAsian) {
                    pHat.shading.setProperty(114, IntValue.of(2));
                } else {
                    pHat.shading.setProperty(114, IntValue.of(0));
                }
            }
        }
    }

    /**
     * Decodes with no style: 0x81 toggles invert false, and both groups after the loop use -1 as
     * the style code.
     */
    public final DocRunProperties parseCharacter(BinaryInput r,
            AnchoredRun styleSheet) throws IOException {
        DocRunProperties p = new DocRunProperties();
        parseInto(r, p, null);
        return p;
    }

}
