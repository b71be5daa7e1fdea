package com.lanrobex.shapes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The text records of a binary presentation as BaseRecord.parseRecords creates them: master text
 * styles, the text ruler and the headers and footers that the text styler reads.
 */
public class PptTextRecordsTest {

    private static void header(ByteArrayOutputStream out, int options, int type, int length) {
        shortLe(out, options);
        shortLe(out, type);
        intLe(out, length);
    }

    private static void shortLe(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    private static void intLe(ByteArrayOutputStream out, int value) {
        shortLe(out, value);
        shortLe(out, value >> 16);
    }

    private static BaseRecord parseOne(ByteArrayOutputStream out) {
        byte[] data = out.toByteArray();
        BaseRecord[] records = BaseRecord.parseRecords(data, 0, data.length);
        assertEquals(1, records.length);
        return records[0];
    }

    @Test
    public void masterStyleLevelsReadParagraphFieldsInRecordOrder() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // body text type (instance 1), one level: bullet flags, alignment, left margin, indent
        header(out, 0x10, 4003, 2 + 4 + 2 + 2 + 2 + 2 + 4 + 2);
        shortLe(out, 1);
        intLe(out, 0x1 | 0x800 | 0x100 | 0x400);
        shortLe(out, 1); // bullet on
        shortLe(out, 2); // alignment
        shortLe(out, 576); // left margin
        shortLe(out, 288); // indent
        intLe(out, 0x40000); // character level: colour only
        out.write(0x33);
        out.write(0x66);
        out.write(0x99);
        out.write(0xFE);
        ObjectTable style = (ObjectTable) parseOne(out);

        assertEquals(1, style.getType());
        assertEquals(1, style.getCount());
        ShapeOptions paragraph = style.getEntries()[0].shapeOptions;
        assertTrue(paragraph.hasBulletFlags() && paragraph.isBulletOn());
        assertEquals(2, paragraph.getAlignment());
        assertEquals(576, paragraph.getLeftMargin());
        assertEquals(288, paragraph.getIndent());
        assertFalse(paragraph.hasLineSpacing());
        ShapeProperties characters = style.getEntries()[0].textOptions;
        assertTrue(characters.hasColor());
        assertEquals(0xFE336699, characters.getColor().color);
        assertFalse(characters.hasFontIndex());
    }

    @Test
    public void textRulerSkipsTabsAndReadsMarginsOfTheLevelsItSets() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        header(out, 0, 4006, 4 + 2 + 2 + 4 + 2 + 2 + 2);
        intLe(out, 0x2 | 0x4 | 0x8 | 0x100 | 0x20);
        shortLe(out, 576); // default tab size
        shortLe(out, 1); // one tab stop
        shortLe(out, 100);
        shortLe(out, 0);
        shortLe(out, 10); // level 1 left margin
        shortLe(out, 20); // level 1 indent
        shortLe(out, 30); // level 3 left margin
        RulerLevels levels = ((TextRuler) parseOne(out)).getLevels();

        assertEquals(10, levels.leftMargin0);
        assertEquals(20, levels.indent0);
        assertEquals(0, levels.leftMargin1);
        assertEquals(30, levels.leftMargin2);
        assertEquals(0, levels.indent2);
    }

    @Test
    public void headersFootersGiveFlagsFooterAndUserDate() {
        byte[] user = "1 May".getBytes(StandardCharsets.UTF_16LE);
        byte[] footer = "Draft".getBytes(StandardCharsets.UTF_16LE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        header(out, 0x0F, 4057, 12 + 8 + user.length + 8 + footer.length);
        header(out, 0, 4058, 4);
        shortLe(out, 3); // date format id
        shortLe(out, 0x1 | 0x4 | 0x20); // date shown as user date, footer shown
        header(out, 0, 4026, user.length);
        out.write(user, 0, user.length);
        header(out, 0x20, 4026, footer.length);
        out.write(footer, 0, footer.length);
        SpacingInfo info = (SpacingInfo) parseOne(out);

        HeaderFooterFlags flags = info.getEntry();
        assertEquals(3, flags.getFormatId());
        assertTrue(flags.isDate() && flags.isUserDate() && flags.isFooter());
        assertFalse(flags.isTodayDate() || flags.isHeader());
        assertEquals("1 May", info.getSuffix().getText());
        assertEquals("Draft", info.getTextSpec().getText());

        ByteArrayOutputStream empty = new ByteArrayOutputStream();
        header(empty, 0x0F, 4057, 0);
        SpacingInfo none = (SpacingInfo) parseOne(empty);
        assertNull(none.getEntry());
        assertNull(none.getTextSpec());
    }

    @Test
    public void masterTextRunsWriteBackAsRead() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        header(out, 0, 4002, 12);
        intLe(out, 5); // five characters at indent level 1
        shortLe(out, 1);
        intLe(out, 3); // three at level 0
        shortLe(out, 0);
        EntryArrayRecord runs = (EntryArrayRecord) parseOne(out);

        assertEquals(5, runs.getEntries()[0].count);
        assertEquals(1, runs.getEntries()[0].value);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        runs.write(written);
        assertArrayEquals(out.toByteArray(), written.toByteArray());
    }
}
