/*
 * Serializes a StyleSheet into a little-endian binary block: a fixed header, then one entry per
 * style, each holding a packed descriptor, the UTF-16 name and one to three length-prefixed
 * property blocks. The constructor gives every style an output index. Fixed slots 0 to 14 go to
 * the normal paragraph style, the nine headings, the default character style, the normal table
 * style and the buildIndex result, and the remaining styles take 15 upward in sheet order.
 * styleIndexes holds that mapping and is shared with the writers that initWriters builds. Calls
 * must go constructor, initWriters, then write, which walks the same slot order and returns the
 * total bytes it emitted.
 */
package com.lanrobex.shapes;

import android.util.SparseIntArray;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import static com.lanrobex.shapes.Preconditions.checkState;
import static com.lanrobex.shapes.Preconditions.checkNotNull;
import static com.lanrobex.shapes.Preconditions.checkState;

public final class StyleSheetWriter
{
    /**
     * The sheet whose style ids the constructor numbers; the writers built in initWriters also
     * receive it.
     */
    private StyleSheet styleSheet;

    /**
     * Compresses run properties into property bytes using styleIndexes; it is null until
     * initWriters runs, and writeStyle uses it for character and table blocks.
     */
    private PropertyWriter sprmCompressor;

    /**
     * Builds paragraph property blocks, including slot 0's merged defaults and the whole-table
     * cell block of table styles; null until initWriters.
     */
    private ChartRecordWriter paragraphWriter;

    /**
     * Builds the first block of a table style through buildSeries; null until initWriters.
     */
    private ChartRecordWriter characterWriter;

    /**
     * Fixed slot table: entry i holds the sheet style id written at output index i, or -1 for an
     * empty slot, which write emits as a two-byte zero. The constructor fills slots 0 to 12 as
     * available, and 13 and 14 stay -1.
     */
    private int[] headingStyleIds = new int[15];

    /**
     * Sheet ids already placed in a fixed slot. write skips them in its tail loop and counts only
     * the others, so both the entry count and the tail numbering depend on this set.
     */
    private HashSet<Integer> usedStyleIds = new HashSet<Integer>();

    /**
     * Maps a sheet style id to its output index. buildStd uses it to translate base, next and
     * paragraph references, and the writers receive it for the same purpose; an id with no entry
     * is treated as an absent reference.
     */
    protected SparseIntArray styleIndexes = new SparseIntArray();

    /**
     * Requires a normal paragraph style and a default character style, while the normal table
     * style and the buildIndex slot are optional.
     */
    public StyleSheetWriter(StyleSheet styleSheet)
    {
        super();
        this.styleSheet = styleSheet;

        checkNotNull(styleSheet.getNormalParagraphStyle());
        int normalParagraphId = styleSheet.getNormalParagraphStyleIndex();

        // An id of -1 means the sheet has no such style; this check comes before the id is
        // recorded as a mapping key.
        checkState(normalParagraphId != -1, "No Default Paragraph Style ID");
        usedStyleIds.add(normalParagraphId);
        headingStyleIds[0] = normalParagraphId;
        // Output index 0 belongs to the normal paragraph style, and writeStyle and
        // encodeStyleSprms treat index 0 as that slot when merging document defaults.
        styleIndexes.append(normalParagraphId, 0);

        // Heading slots start empty, so a sheet without "heading 7" leaves slot 7 at -1 and write
        // emits a two-byte nil entry there.
        for (int i = 1; i <= 9; i++)
            headingStyleIds[i] = -1;

        for (int i = 0; i < styleSheet.getStyleCount(); i++)
        {
            Style2 style = styleSheet.getStyle(i);
            // Matching is case-insensitive through US-locale lowercasing, so "Heading 3" and
            // "HEADING 3" both match regardless of the device's default locale.
            String name = style.getName().toLowerCase(Locale.US);
            if (!name.startsWith("heading "))
                continue;
            // Only "heading " followed by exactly one character passes; "heading 10" has length 10
            // and "heading" alone is too short, so both fall through to the tail numbering.
            if (name.length() != 9)
                continue;
            char ch = name.charAt(8);
            if (ch < '1' || ch > '9')
                continue;

            // The level equals the digit: for "heading 4", ch is '4', so level is 4 and the style
            // takes slot 4.
            int level = ch - '0' - 1 + 1;
            int styleIndex = styleSheet.findStyleIndex(style.getName());
            usedStyleIds.add(styleIndex);
            styleIndexes.append(styleIndex, level);
            headingStyleIds[level] = styleIndex;
        }

        // The default character style is mandatory like the normal paragraph style and always
        // takes slot 10.
        checkNotNull(styleSheet.getDefaultCharacterStyle());
        int defaultCharacterId = styleSheet.getDefaultCharacterStyleIndex();
        checkState(defaultCharacterId != -1, "No Default Span Style ID");
        usedStyleIds.add(defaultCharacterId);
        headingStyleIds[10] = defaultCharacterId;
        styleIndexes.append(defaultCharacterId, 10);

        // A missing normal table style is allowed: the slot stays -1 and no mapping or used id is
        // added.
        int normalTableId = styleSheet.getNormalTableStyleIndex();
        if (normalTableId == -1)
            headingStyleIds[11] = -1;
        else
        {
            usedStyleIds.add(normalTableId);
            headingStyleIds[11] = normalTableId;
            styleIndexes.append(normalTableId, 11);
        }

        // Handled like the table slot: a -1 result leaves slot 12 empty and adds nothing.
        int indexId = styleSheet.buildIndex();
        if (indexId == -1)
            headingStyleIds[12] = -1;
        else
        {
            usedStyleIds.add(indexId);
            headingStyleIds[12] = indexId;
            styleIndexes.append(indexId, 12);
        }
        headingStyleIds[13] = -1;
        headingStyleIds[14] = -1;

        // Every style outside the fixed slots gets the next index in ascending id order. For
        // example, with sheet ids 0 to 4 and ids 0 and 2 used, ids 1, 3 and 4 map to 15, 16 and
        // 17. write's tail loop walks ids in the same order, so each entry lands at the index
        // recorded here.
        int nextIndex = 15;
        for (int styleId = 0; styleId < styleSheet.getStyleCount(); styleId++)
        {
            if (!usedStyleIds.contains(styleId))
            {
                styleIndexes.append(styleId, nextIndex);
                nextIndex++;
            }
        }
    }

    /**
     * Must run before write, since writeStyle calls all three writers. All of them receive
     * styleIndexes, so they are built after the constructor has finished numbering.
     */
    public final void initWriters(DocListTable list)
    {
        paragraphWriter = new ChartRecordWriter(styleIndexes, styleSheet, list, null);
        characterWriter = new ChartRecordWriter(styleIndexes, styleSheet, list, null);
        sprmCompressor = new PropertyWriter(styleIndexes);
    }

    /**
     * Emits the header, the fifteen fixed slots and then the tail styles, and returns the total
     * bytes written. Style ids here come from drc's relations sheet, while the slots and
     * usedStyleIds come from the constructor's sheet, so both must list the same styles in the
     * same order.
     */
    public final int write(LittleEndianOutput out, DocumentContext drc) throws IOException
    {
        StyleSheet relations = drc.getRelations();

        int wrote = 0;
        // header; cbStshi accumulates the byte count that is returned
        int cbStshi = 646;
        // The starting value equals the header bytes that follow this short: eleven shorts (22
        // bytes) plus 156 ints (624 bytes), 646 in total. The same value is written out as the
        // header length, so any change to the header writes below must change this constant too.
        out.writeShort((short) cbStshi);

        // The count is the 15 fixed slots, empty ones included since each still writes a two-byte
        // nil, plus one per style outside the fixed slots. It matches the number of entries the
        // two loops below emit.
        int stdStylesCount = 15;
        for (int i = 0; i < relations.getStyleCount(); i++)
        {
            if (!usedStyleIds.contains(i))
            {
                stdStylesCount++;
            }
        }

        out.writeShort((short) stdStylesCount); // style count
        out.writeShort((short) 18);

        out.writeShort((short) 1);

        // The 156 written here equals the number of zero ints written by the loop below, and the
        // 15 equals the number of fixed slots.
        out.writeShort((short) 156);
        out.writeShort((short) 15);
        out.writeShort((short) 0);
        out.writeShort((short) 0);
        out.writeShort((short) 0);
        out.writeShort((short) 0);
        out.writeShort((short) 0);

        out.writeShort((short) 4);

        // These 624 zero bytes are already counted in the starting value of cbStshi.
        for (int i = 0; i < 156; i++)
            out.writeInt(0);

        // Slot i is always the i-th entry in the output, because an empty slot still occupies its
        // position as a two-byte zero.
        for (int i = 0; i < 15; i++) // 0-14
        {
            if (headingStyleIds[i] == -1)
            {
                out.writeShort((short) 0); // NIL
                cbStshi += 2;
                continue;
            }
            Style2 style = relations.getStyle(headingStyleIds[i]);

            // Prepare to write StyleEntry
            StyleSheetReader.StyleEntry std = buildStd(style, styleIndexes);

            // writeStyle returns the entry size including its own length short, so cbStshi grows
            // by exactly the bytes just written.
            cbStshi += writeStyle(out, i, style, std, drc);
        }

        // styles without a fixed slot follow from index 15
        int cstArray = 15;

        // This is the same ascending-id walk as the constructor's numbering loop, so cstArray
        // matches the styleIndexes value of each id, and the references built by buildStd point at
        // these positions.
        for (int styleId = 0; styleId < relations.getStyleCount(); styleId++)
        {
            if (usedStyleIds.contains(styleId))
                continue;

            Style2 style = relations.getStyle(styleId);

            StyleSheetReader.StyleEntry std = buildStd(style, styleIndexes);
            cbStshi += writeStyle(out, cstArray, style, std, drc);
            cstArray++;
        }

        // Adds the two-byte length short written before the header, so the result covers every
        // byte this method wrote: 2 + 646 + the entry sizes.
        cbStshi += 2;

        wrote += cbStshi;
        return wrote;
    }

    /**
     * Builds run property bytes for a style. A non-zero mode, the output index passed by
     * writeStyle, compresses only the style's own run properties. Mode 0, the normal paragraph
     * slot, copies the document's run properties from chart's relations and then the style's own
     * into a fresh RunProperties, so that entry also carries document defaults.
     */
    private GrowableByteBuffer encodeStyleSprms(AnchoredRun style, int mode, DocumentContext chart)
    {
        if (mode != 0)
        {
            return sprmCompressor.buildSprmFlag(style.getStyle(), false);
        }
        else
        {
            // Only the mode-0 path reads chart, so a null context passes for other slots but is
            // rejected here.
            checkNotNull(chart);
            RunProperties props = new RunProperties();
            PropertySet2 cellRunProps = chart.getRelations().getRunProperties();
            // Either source may be null; a null source is skipped rather than copied.
            if (cellRunProps != null)
            {
                cellRunProps.copyTo(props);
            }
            PropertySet2 runstyleRunProps = style.getStyle();
            if (runstyleRunProps != null)
            {
                runstyleRunProps.copyTo(props);
            }
            return sprmCompressor.buildSprmFlag(props, false);
        }
    }

    /**
     * Fills a StyleEntry's packed fields from a style: the style code, the kind code and
     * kind-dependent bits, the base, next and paragraph references translated through
     * styleIndexes, and boolean flags. It writes nothing itself; writeStyle sets the size field
     * and serializes the entry.
     */
    private static StyleSheetReader.StyleEntry buildStd(Style2 style, SparseIntArray styleIndexes)
    {
        StyleSheetReader.StyleEntry std = new StyleSheetReader.StyleEntry();
        // Locked styles and names missing from styleIdByName get code 0xffe, and known names get
        // their table id; for example "Heading 2" lowercases to "heading 2" and yields 0x002.
        if (style.isLocked())
        {
            std.styleCode = (short) StyleSheetReader.StyleEntry.heightMask.setValue(std.styleCode, 0xffe);
        }
        else
        {
            Integer predefinedId = styleIdByName.get(style.getName().toLowerCase(Locale.US));
            if (predefinedId == null)
            {
                // This style will be an user style
                std.styleCode = (short) StyleSheetReader.StyleEntry.heightMask.setValue(std.styleCode, 0xffe);
            }
            else
            {
                std.styleCode = (short) StyleSheetReader.StyleEntry.heightMask.setValue(std.styleCode, predefinedId);
            }
        }

        // The ReferencedProperties test comes first, so a style that passes several of these tests
        // takes the first matching branch. The four branches set kind codes 1 to 4 through
        // tableMask and a per-kind value through lineMask.
        if (ReferencedProperties.class.isInstance(style))
        {
            std.styleType = (short) StyleSheetReader.StyleEntry.tableMask.setValue(std.styleType, 1);
            std.baseStyle = (short) StyleSheetReader.StyleEntry.lineMask.setValue(std.baseStyle, 2);
            // Both references are sheet ids; each is translated to an output index and left unset
            // when the id is -1 or has no mapping.
            int next = ((ReferencedProperties) style).getIndex();
            if (next != -1)
            {
                next = styleIndexes.get(next, -1);
                if (next != -1)
                {
                    std.baseStyle = (short) StyleSheetReader.StyleEntry.runMask.setValue(std.baseStyle, (short) next);
                }
            }
            next = ((ReferencedProperties) style).getStart();
            if (next != -1)
            {
                next = styleIndexes.get(next, -1);
                if (next != -1)
                {
                    std.nextStyle = (short) StyleSheetReader.StyleEntry.countMask.setValue(std.nextStyle, (short) next);
                }
            }
        }
        else if (AnchoredRun.class.isInstance(style))
        {
            std.styleType = (short) StyleSheetReader.StyleEntry.tableMask.setValue(std.styleType, 2);
            std.baseStyle = (short) StyleSheetReader.StyleEntry.lineMask.setValue(std.baseStyle, 1);
            int next = ((AnchoredRun) style).getStart();
            if (next != -1)
            {
                // This lookup has no default, so an id missing from styleIndexes reads as 0 from
                // SparseIntArray.get, and the next style then points at output index 0.
                next = styleIndexes.get(next);
                std.nextStyle = (short) StyleSheetReader.StyleEntry.countMask.setValue(std.nextStyle, (short) next);
            }
        }
        else if (TableStyle.class.isInstance(style))
        {
            std.styleType = (short) StyleSheetReader.StyleEntry.tableMask.setValue(std.styleType, 3);
            std.baseStyle = (short) StyleSheetReader.StyleEntry.lineMask.setValue(std.baseStyle, 3);
        }
        else if (NumberingReference.class.isInstance(style))
        {
            std.styleType = (short) StyleSheetReader.StyleEntry.tableMask.setValue(std.styleType, 4);
            std.baseStyle = (short) StyleSheetReader.StyleEntry.lineMask.setValue(std.baseStyle, 1);
        }
        else
        {
            // Any other style class fails this check, so the four branches above cover every kind
            // this writer accepts.
            checkState(false, "Unknow Style Type : %s ", style.getClass().getName());
        }

        // The base style is translated the same way. A base id mapped to 16 stores 16, and an id
        // with no entry stores 0xfff instead.
        int baseIndex = styleIndexes.get(style.getBaseStyleIndex(), -1);
        if (baseIndex == -1)
            baseIndex = 0xfff;

        std.styleType = (short) StyleSheetReader.StyleEntry.fillMask.setValue(std.styleType, (short) baseIndex);

        std.flagBits = StyleSheetReader.StyleEntry.widowMask.setFlag(std.flagBits, style.isUnhideWhenUsed());
        std.flagBits = StyleSheetReader.StyleEntry.alignMask.setFlag(std.flagBits, style.isPersonal());
        std.flagBits = StyleSheetReader.StyleEntry.hiddenMask.setFlag(std.flagBits, style.isSemiHidden());

        std.flagBits = StyleSheetReader.StyleEntry.underlineMask.setFlag(std.flagBits, style.isPrimary());
        std.flagBits = StyleSheetReader.StyleEntry.spacingMask.setFlag(std.flagBits, style.isQFormat());

        // The flag is set only when the style carries a property under key 0x04B7; the cast
        // expects that property to be a BooleanProperty, and when it is absent the flag keeps its
        // default.
        BooleanProperty prop = (BooleanProperty) style.getProperty(0x04B7);
        if (prop != null)
        {
            std.flagBits = StyleSheetReader.StyleEntry.dxaMask.setFlag(std.flagBits, prop.getValue());
        }

        // The UI priority is packed through idMask into linkStyle, the last short of the
        // descriptor.
        std.linkStyle = (short) StyleSheetReader.StyleEntry.idMask.setValue(std.linkStyle, (short) style.getUiPriority());

        return std;
    }

    /**
     * Serializes one entry at output index index and returns its byte size including the leading
     * length short. It first builds the property blocks for the style kind and sums their padded
     * sizes into grlpupx, then writes the descriptor, the name and the blocks. Finally it checks
     * that the bytes written match the size it announced.
     */
    private int writeStyle(LittleEndianOutput out, int index, Style2 style, StyleSheetReader.StyleEntry std, DocumentContext drc) throws IOException
    {
        // start offset, used to verify the written length
        int base = (int) out.position;

        GrowableByteBuffer paragraphSprms = null;
        GrowableByteBuffer runSprms = null;
        GrowableByteBuffer complexSprms = null;

        // grlpupx totals the property blocks as writeSprm will emit them: two bytes of length, the
        // data, and one pad byte when the data length is odd.
        short grlpupx = 0;

        if (ReferencedProperties.class.isInstance(style))
        {
            ReferencedProperties paragraph = (ReferencedProperties) style;
            // Only slot 0 merges document defaults: the document's cell properties and then the
            // style's own are copied into one DefaultSectionProps. Other slots encode only the
            // style's own properties.
            if (index != 0)
                paragraphSprms = paragraphWriter.buildLabelFormat(paragraph.getProperties(), index);
            else
            {

                checkNotNull(drc);
                DefaultSectionProps sectionProps = new DefaultSectionProps();
                PropertySet2 cellProperties = drc.getRelations().getCellProperties();
                if (cellProperties != null)
                {
                    cellProperties.copyTo(sectionProps);
                }
                PropertySet2 styleProperties = paragraph.getProperties();
                if (styleProperties != null)
                {
                    styleProperties.copyTo(sectionProps);
                }
                paragraphSprms = paragraphWriter.buildLabelFormat(sectionProps, index);
            }
            // The run block also receives index as its mode, so slot 0 gets document run defaults
            // merged in as well.
            runSprms = encodeStyleSprms((AnchoredRun) style, index, drc);

            // The 4 covers both blocks' length shorts. For example, paragraph bytes of size 7 and
            // run bytes of size 4 give 7 + 4 + 4 = 15, plus 1 for the odd 7, so 16, which equals
            // (2 + 7 + 1) + (2 + 4).
            grlpupx = (short) (paragraphSprms.size + runSprms.size + 4);
            if ((paragraphSprms.size & 1) != 0)
                grlpupx++;
            if ((runSprms.size & 1) != 0)
                grlpupx++;
        }
        else if (AnchoredRun.class.isInstance(style))
        {
            // A character style has a single block, built from its run properties.
            paragraphSprms = encodeStyleSprms((AnchoredRun) style, index, drc);
            grlpupx = (short) (paragraphSprms.size + 2);
            if ((paragraphSprms.size & 1) != 0)
                grlpupx++;
        }
        else if (TableStyle.class.isInstance(style))
        {
            // Table styles write three blocks in this order: the buildSeries output, the
            // whole-table cell properties and the whole-table run properties, each adding its
            // padded size to grlpupx.
            paragraphSprms = characterWriter.buildSeries((TableStyle) style);
            grlpupx = (short) (paragraphSprms.size + 2);
            if ((paragraphSprms.size & 1) != 0)
                grlpupx++;

            TableStyle.Region2 whole = ((TableStyle) style).getWholeTable();
            // Without a whole-table region a new GrowableByteBuffer(1) is written instead, which keeps
            // the three-block layout.
            runSprms = (whole == null) ? new GrowableByteBuffer(1) : paragraphWriter.buildLabelFormat(whole.getCellProperties(), index);
            grlpupx += (runSprms.size + 2);
            if ((runSprms.size & 1) != 0)
                grlpupx++;

            whole = ((TableStyle) style).getWholeTable();
            // The run block uses the same fallback buffer as the cell block when there is no
            // whole-table region.
            complexSprms = (whole == null) ? new GrowableByteBuffer(1) : sprmCompressor.buildSprmFlag(whole.getRunProperties(), false);
            grlpupx += (complexSprms.size + 2);
            if ((complexSprms.size & 1) != 0)
                grlpupx++;

        }
        else if (NumberingReference.class.isInstance(style))
        {
            NumberingReference paragraph = (NumberingReference) style;
            // Numbering styles have one block, built with buildFormatWithIndex from the style's
            // properties.
            paragraphSprms = paragraphWriter.buildFormatWithIndex(paragraph.getProperties(), index);
            grlpupx = (short) (paragraphSprms.size + 2);
            if ((paragraphSprms.size & 1) != 0)
                grlpupx++;
        }
        else
        {
            checkState(false, "Unknow Style Type : %s ", style.getClass().getName());
        }

        // cbStd counts everything after its own short: 18 bytes of fixed fields, then the name as
        // a length short, its UTF-16 units and a zero terminator, which is (length + 2) * 2, then
        // the blocks. For a six-character name and grlpupx 16 this is (6 + 2) * 2 + 18 + 16 = 50,
        // and the entry occupies 52 bytes.
        short cbStd = (short) ((style.getName().length() + 2) * 2 + 18 + grlpupx);

        // flagsWord is set to cbStd before serialization, so the same size value is written twice,
        // once as the leading length and once as the fifth short.
        std.flagsWord = cbStd;
        out.writeShort(cbStd);
        out.writeShort(std.styleCode);
        out.writeShort(std.styleType);
        out.writeShort(std.baseStyle);
        out.writeShort(std.flagsWord);
        out.writeShort(std.flagBits);
        out.writeShort(std.nextStyle);
        // After the length, the fixed fields take 18 bytes: five shorts, this int and the final
        // short, which is the constant used in cbStd.
        out.writeInt(std.extraBits);
        out.writeShort(std.linkStyle);

        // style name: length, UTF-16 characters, terminating zero
        String styleName = style.getName();
        // Each Java char is written as one 16-bit unit, so the length counts UTF-16 units rather
        // than code points.
        short nameLength = (short) styleName.length();
        out.writeShort(nameLength);
        for (short i = 0; i < nameLength; i++)
            out.writeShort((short) styleName.charAt(i));
        out.writeShort((short) 0x0000);

        // Every style kind has a first block; the other two blocks are written only when the
        // branch built them.
        checkNotNull(paragraphSprms);
        writeSprm(out, paragraphSprms);

        if (runSprms != null)
            writeSprm(out, runSprms);

        if (complexSprms != null)
            writeSprm(out, complexSprms);

        // Guards the size formula: if a field or block changes without updating grlpupx or the
        // constant 18, the position difference no longer equals cbStd + 2 and this check fails.
        checkState((int) out.position - base == (cbStd + 2));

        return cbStd + 2;
    }

    /**
     * Writes one block as a two-byte length, the data bytes, and a zero pad byte when the length
     * is odd, so every block ends on an even offset. writeStyle's grlpupx counts the same pad.
     */
    private static void writeSprm(LittleEndianOutput out, GrowableByteBuffer sprm) throws IOException
    {
        int len = sprm.size;
        // The length must fit the 16-bit field, so a 70000-byte block fails this check instead of
        // being truncated.
        checkState(len <= 0xFFFF, "Illegal SPRM len : %s", Integer.valueOf(len));

        out.writeIntAsShort(len);

        out.writeBytesRange(sprm.data, 0, sprm.size);
        if ((len & 1) != 0) // round up to word bound, if necessary
        {
            out.writeByte((byte) 0x00);
        }
    }

    /**
     * Maps lowercased style names to predefined ids for buildStd, and a name missing here makes
     * the style get code 0xffe. Keys must be lowercase because lookups lowercase the name first.
     * Some ids have two names, such as "annotation text" and "comment text", which both map to
     * 0x01E.
     */
    private final static HashMap<String, Integer> styleIdByName = new HashMap<String, Integer>();

    /**
     * Filled once at class load and only read afterwards in this class, by buildStd.
     */
    static
    {
        styleIdByName.put("normal", 0x000);
        styleIdByName.put("heading 1", 0x001);
        styleIdByName.put("heading 2", 0x002);
        styleIdByName.put("heading 3", 0x003);
        styleIdByName.put("heading 4", 0x004);
        styleIdByName.put("heading 5", 0x005);
        styleIdByName.put("heading 6", 0x006);
        styleIdByName.put("heading 7", 0x007);
        styleIdByName.put("heading 8", 0x008);
        styleIdByName.put("heading 9", 0x009);
        styleIdByName.put("index 1", 0x00A);
        styleIdByName.put("index 2", 0x00B);
        styleIdByName.put("index 3", 0x00C);
        styleIdByName.put("index 4", 0x00D);
        styleIdByName.put("index 5", 0x00E);
        styleIdByName.put("index 6", 0x00F);
        styleIdByName.put("index 7", 0x010);
        styleIdByName.put("index 8", 0x011);
        styleIdByName.put("index 9", 0x012);
        styleIdByName.put("toc 1", 0x013);
        styleIdByName.put("toc 2", 0x014);
        styleIdByName.put("toc 3", 0x015);
        styleIdByName.put("toc 4", 0x016);
        styleIdByName.put("toc 5", 0x017);
        styleIdByName.put("toc 6", 0x018);
        styleIdByName.put("toc 7", 0x019);
        styleIdByName.put("toc 8", 0x01A);
        styleIdByName.put("toc 9", 0x01B);
        styleIdByName.put("normal indent", 0x01C);
        styleIdByName.put("footnote text", 0x01D);
        styleIdByName.put("annotation text", 0x01E);
        styleIdByName.put("comment text", 0x01E);
        styleIdByName.put("header", 0x01F);
        styleIdByName.put("footer", 0x020);
        styleIdByName.put("index heading", 0x021);
        styleIdByName.put("caption", 0x022);
        styleIdByName.put("table of figures", 0x023);
        styleIdByName.put("envelope address", 0x024);
        styleIdByName.put("envelope return", 0x025);
        styleIdByName.put("footnote reference", 0x026);
        styleIdByName.put("annotation reference", 0x027);
        styleIdByName.put("comment reference", 0x027);
        styleIdByName.put("line number", 0x028);
        styleIdByName.put("page number", 0x029);
        styleIdByName.put("endnote reference", 0x02A);
        styleIdByName.put("endnote text", 0x02B);
        styleIdByName.put("table of authorities", 0x02C);
        styleIdByName.put("macro", 0x02D);
        styleIdByName.put("toa heading", 0x02E);
        styleIdByName.put("list", 0x02F);
        styleIdByName.put("list bullet", 0x030);
        styleIdByName.put("list number", 0x031);
        styleIdByName.put("list 2", 0x032);
        styleIdByName.put("list 3", 0x033);
        styleIdByName.put("list 4", 0x034);
        styleIdByName.put("list 5", 0x035);
        styleIdByName.put("list bullet 2", 0x036);
        styleIdByName.put("list bullet 3", 0x037);
        styleIdByName.put("list bullet 4", 0x038);
        styleIdByName.put("list bullet 5", 0x039);
        styleIdByName.put("list number 2", 0x03A);
        styleIdByName.put("list number 3", 0x03B);
        styleIdByName.put("list number 4", 0x03C);
        styleIdByName.put("list number 5", 0x03D);
        styleIdByName.put("title", 0x03E);
        styleIdByName.put("closing", 0x03F);
        styleIdByName.put("signature", 0x040);
        styleIdByName.put("default paragraph font", 0x041);
        styleIdByName.put("body text", 0x042);
        styleIdByName.put("body text indent", 0x043);
        styleIdByName.put("list continue", 0x044);
        styleIdByName.put("list continue 2", 0x045);
        styleIdByName.put("list continue 3", 0x046);
        styleIdByName.put("list continue 4", 0x047);
        styleIdByName.put("list continue 5", 0x048);
        styleIdByName.put("message header", 0x049);
        styleIdByName.put("subtitle", 0x04A);
        styleIdByName.put("salutation", 0x04B);
        styleIdByName.put("date", 0x04C);
        styleIdByName.put("body text first indent", 0x04D);
        styleIdByName.put("body text first indent 2", 0x04E);
        styleIdByName.put("note heading", 0x04F);
        styleIdByName.put("body text 2", 0x050);
        styleIdByName.put("body text 3", 0x051);
        styleIdByName.put("body text indent 2", 0x052);
        styleIdByName.put("body text indent 3", 0x053);
        styleIdByName.put("block text", 0x054);
        styleIdByName.put("hyperlink", 0x055);
        styleIdByName.put("followedhyperlink", 0x056);
        styleIdByName.put("strong", 0x057);
        styleIdByName.put("emphasis", 0x058);
        styleIdByName.put("document map", 0x059);
        styleIdByName.put("plain text", 0x05A);
        styleIdByName.put("e-mail signature", 0x05B);
        styleIdByName.put("html top of form", 0x05C);
        styleIdByName.put("html bottom of form", 0x05D);
        styleIdByName.put("normal (web)", 0x05E);
        styleIdByName.put("html acronym", 0x05F);
        styleIdByName.put("html address", 0x060);
        styleIdByName.put("html cite", 0x061);
        styleIdByName.put("html code", 0x062);
        styleIdByName.put("html definition", 0x063);
        styleIdByName.put("html keyboard", 0x064);
        styleIdByName.put("html preformatted", 0x065);
        styleIdByName.put("html sample", 0x066);
        styleIdByName.put("html typewriter", 0x067);
        styleIdByName.put("html variable", 0x068);
        // Two spellings share id 0x069, so either name gets the same code.
        styleIdByName.put("normal table", 0x069);
        styleIdByName.put("table normal", 0x069);
        styleIdByName.put("annotation subject", 0x06A);
        styleIdByName.put("comment subject", 0x06A);
        styleIdByName.put("no list", 0x06B);
        styleIdByName.put("outline list 1", 0x06C);
        styleIdByName.put("outline list 2", 0x06D);
        styleIdByName.put("outline list 3", 0x06E);
        styleIdByName.put("table simple 1", 0x06F);
        styleIdByName.put("table simple 2", 0x070);
        styleIdByName.put("table simple 3", 0x071);
        styleIdByName.put("table classic 1", 0x072);
        styleIdByName.put("table classic 2", 0x073);
        styleIdByName.put("table classic 3", 0x074);
        styleIdByName.put("table classic 4", 0x075);
        styleIdByName.put("table colorful 1", 0x076);
        styleIdByName.put("table colorful 2", 0x077);
        styleIdByName.put("table colorful 3", 0x078);
        styleIdByName.put("table columns 1", 0x079);
        styleIdByName.put("table columns 2", 0x07A);
        styleIdByName.put("table columns 3", 0x07B);
        styleIdByName.put("table columns 4", 0x07C);
        styleIdByName.put("table columns 5", 0x07D);
        styleIdByName.put("table grid 1", 0x07E);
        styleIdByName.put("table grid 2", 0x07F);
        styleIdByName.put("table grid 3", 0x080);
        styleIdByName.put("table grid 4", 0x081);
        styleIdByName.put("table grid 5", 0x082);
        styleIdByName.put("table grid 6", 0x083);
        styleIdByName.put("table grid 7", 0x084);
        styleIdByName.put("table grid 8", 0x085);
        styleIdByName.put("table list 1", 0x086);
        styleIdByName.put("table list 2", 0x087);
        styleIdByName.put("table list 3", 0x088);
        styleIdByName.put("table list 4", 0x089);
        styleIdByName.put("table list 5", 0x08A);
        styleIdByName.put("table list 6", 0x08B);
        styleIdByName.put("table list 7", 0x08C);
        styleIdByName.put("table list 8", 0x08D);
        styleIdByName.put("table 3d effects 1", 0x08E);
        styleIdByName.put("table 3d effects 2", 0x08F);
        styleIdByName.put("table 3d effects 3", 0x090);
        styleIdByName.put("table contemporary", 0x091);
        styleIdByName.put("table elegant", 0x092);
        styleIdByName.put("table professional", 0x093);
        styleIdByName.put("table subtle 1", 0x094);
        styleIdByName.put("table subtle 2", 0x095);
        styleIdByName.put("table web 1", 0x096);
        styleIdByName.put("table web 2", 0x097);
        styleIdByName.put("table web 3", 0x098);
        styleIdByName.put("balloon text", 0x099);
        styleIdByName.put("table grid", 0x09A);
        styleIdByName.put("table theme", 0x09B);
        styleIdByName.put("placeholder text", 0x09C);
        styleIdByName.put("no spacing", 0x09D);
        styleIdByName.put("light shading", 0x09E);
        styleIdByName.put("light list", 0x09F);
        styleIdByName.put("light grid", 0x0A0);
        styleIdByName.put("medium shading 1", 0x0A1);
        styleIdByName.put("medium shading 2", 0x0A2);
        styleIdByName.put("medium list 1", 0x0A3);
        styleIdByName.put("medium list 2", 0x0A4);
        styleIdByName.put("medium grid 1", 0x0A5);
        styleIdByName.put("medium grid 2", 0x0A6);
        styleIdByName.put("medium grid 3", 0x0A7);
        styleIdByName.put("dark list", 0x0A8);
        styleIdByName.put("colorful shading", 0x0A9);
        styleIdByName.put("colorful list", 0x0AA);
        styleIdByName.put("colorful grid", 0x0AB);
        styleIdByName.put("light shading accent 1", 0x0AC);
        styleIdByName.put("light list accent 1", 0x0AD);
        styleIdByName.put("light grid accent 1", 0x0AE);
        styleIdByName.put("medium shading 1 accent 1", 0x0AF);
        styleIdByName.put("medium shading 2 accent 1", 0x0B0);
        styleIdByName.put("medium list 1 accent 1", 0x0B1);
        styleIdByName.put("revision", 0x0B2);
        styleIdByName.put("list paragraph", 0x0B3);
        styleIdByName.put("quote", 0x0B4);
        styleIdByName.put("intense quote", 0x0B5);
        styleIdByName.put("medium list 2 accent 1", 0x0B6);
        styleIdByName.put("medium grid 1 accent 1", 0x0B7);
        styleIdByName.put("medium grid 2 accent 1", 0x0B8);
        styleIdByName.put("medium grid 3 accent 1", 0x0B9);
        styleIdByName.put("dark list accent 1", 0x0BA);
        styleIdByName.put("colorful shading accent 1", 0x0BB);
        styleIdByName.put("colorful list accent 1", 0x0BC);
        styleIdByName.put("colorful grid accent 1", 0x0BD);
        styleIdByName.put("light shading accent 2", 0x0BE);
        styleIdByName.put("light list accent 2", 0x0BF);
        styleIdByName.put("light grid accent 2", 0x0C0);
        styleIdByName.put("medium shading 1 accent 2", 0x0C1);
        styleIdByName.put("medium shading 2 accent 2", 0x0C2);
        styleIdByName.put("medium list 1 accent 2", 0x0C3);
        styleIdByName.put("medium list 2 accent 2", 0x0C4);
        styleIdByName.put("medium grid 1 accent 2", 0x0C5);
        styleIdByName.put("medium grid 2 accent 2", 0x0C6);
        styleIdByName.put("medium grid 3 accent 2", 0x0C7);
        styleIdByName.put("dark list accent 2", 0x0C8);
        styleIdByName.put("colorful shading accent 2", 0x0C9);
        styleIdByName.put("colorful list accent 2", 0x0CA);
        styleIdByName.put("colorful grid accent 2", 0x0CB);
        styleIdByName.put("light shading accent 3", 0x0CC);
        styleIdByName.put("light list accent 3", 0x0CD);
        styleIdByName.put("light grid accent 3", 0x0CE);
        styleIdByName.put("medium shading 1 accent 3", 0x0CF);
        styleIdByName.put("medium shading 2 accent 3", 0x0D0);
        styleIdByName.put("medium list 1 accent 3", 0x0D1);
        styleIdByName.put("medium list 2 accent 3", 0x0D2);
        styleIdByName.put("medium grid 1 accent 3", 0x0D3);
        styleIdByName.put("medium grid 2 accent 3", 0x0D4);
        styleIdByName.put("medium grid 3 accent 3", 0x0D5);
        styleIdByName.put("dark list accent 3", 0x0D6);
        styleIdByName.put("colorful shading accent 3", 0x0D7);
        styleIdByName.put("colorful list accent 3", 0x0D8);
        styleIdByName.put("colorful grid accent 3", 0x0D9);
        styleIdByName.put("light shading accent 4", 0x0DA);
        styleIdByName.put("light list accent 4", 0x0DB);
        styleIdByName.put("light grid accent 4", 0x0DC);
        styleIdByName.put("medium shading 1 accent 4", 0x0DD);
        styleIdByName.put("medium shading 2 accent 4", 0x0DE);
        styleIdByName.put("medium list 1 accent 4", 0x0DF);
        styleIdByName.put("medium list 2 accent 4", 0x0E0);
        styleIdByName.put("medium grid 1 accent 4", 0x0E1);
        styleIdByName.put("medium grid 2 accent 4", 0x0E2);
        styleIdByName.put("medium grid 3 accent 4", 0x0E3);
        styleIdByName.put("dark list accent 4", 0x0E4);
        styleIdByName.put("colorful shading accent 4", 0x0E5);
        styleIdByName.put("colorful list accent 4", 0x0E6);
        styleIdByName.put("colorful grid accent 4", 0x0E7);
        styleIdByName.put("light shading accent 5", 0x0E8);
        styleIdByName.put("light list accent 5", 0x0E9);
        styleIdByName.put("light grid accent 5", 0x0EA);
        styleIdByName.put("medium shading 1 accent 5", 0x0EB);
        styleIdByName.put("medium shading 2 accent 5", 0x0EC);
        styleIdByName.put("medium list 1 accent 5", 0x0ED);
        styleIdByName.put("medium list 2 accent 5", 0x0EE);
        styleIdByName.put("medium grid 1 accent 5", 0x0EF);
        styleIdByName.put("medium grid 2 accent 5", 0x0F0);
        styleIdByName.put("medium grid 3 accent 5", 0x0F1);
        styleIdByName.put("dark list accent 5", 0x0F2);
        styleIdByName.put("colorful shading accent 5", 0x0F3);
        styleIdByName.put("colorful list accent 5", 0x0F4);
        styleIdByName.put("colorful grid accent 5", 0x0F5);
        styleIdByName.put("light shading accent 6", 0x0F6);
        styleIdByName.put("light list accent 6", 0x0F7);
        styleIdByName.put("light grid accent 6", 0x0F8);
        styleIdByName.put("medium shading 1 accent 6", 0x0F9);
        styleIdByName.put("medium shading 2 accent 6", 0x0FA);
        styleIdByName.put("medium list 1 accent 6", 0x0FB);
        styleIdByName.put("medium list 2 accent 6", 0x0FC);
        styleIdByName.put("medium grid 1 accent 6", 0x0FD);
        styleIdByName.put("medium grid 2 accent 6", 0x0FE);
        styleIdByName.put("medium grid 3 accent 6", 0x0FF);
        styleIdByName.put("dark list accent 6", 0x100);
        styleIdByName.put("colorful shading accent 6", 0x101);
        styleIdByName.put("colorful list accent 6", 0x102);
        styleIdByName.put("colorful grid accent 6", 0x103);
        styleIdByName.put("subtle emphasis", 0x104);
        styleIdByName.put("intense emphasis", 0x105);
        styleIdByName.put("subtle reference", 0x106);
        styleIdByName.put("intense reference", 0x107);
        styleIdByName.put("book title", 0x108);
        styleIdByName.put("bibliography", 0x109);
        styleIdByName.put("toc heading", 0x10A);
    }

}
