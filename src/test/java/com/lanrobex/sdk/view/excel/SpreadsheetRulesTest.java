package com.lanrobex.sdk.view.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;

import com.lanrobex.sdk.DocumentViewFactory;
import com.lanrobex.sdk.WorkBookViewController;
import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.shapes.CellStyleUtils;
import com.lanrobex.shapes.CellStyle;
import com.lanrobex.shapes.RangeBounds;

import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.Units;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * What a loaded .xlsx shows in its cells: shared and inline strings, number formats from the
 * style sheet, a formula's cached value, a merged range, and a second sheet; and the password
 * rule of an encrypted binary workbook.
 */
@RunWith(RobolectricTestRunner.class)
public class SpreadsheetRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String NS = "xmlns='http://schemas.openxmlformats.org/spreadsheetml/2006/main'";
    private static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

    private File writeXlsx(String sheet1, String sheet2) throws Exception {
        File f = tmp.newFile("rules.xlsx");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
            put(zip, "_rels/.rels", "<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>"
                    + "<Relationship Id='rId1' Type='" + R + "/officeDocument' Target='xl/workbook.xml'/></Relationships>");
            put(zip, "xl/workbook.xml", "<workbook " + NS + " xmlns:r='" + R + "'><sheets>"
                    + "<sheet name='Data' sheetId='1' r:id='rId1'/><sheet name='More' sheetId='2' r:id='rId2'/></sheets></workbook>");
            put(zip, "xl/_rels/workbook.xml.rels", "<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>"
                    + "<Relationship Id='rId1' Type='" + R + "/worksheet' Target='worksheets/sheet1.xml'/>"
                    + "<Relationship Id='rId2' Type='" + R + "/worksheet' Target='worksheets/sheet2.xml'/>"
                    + "<Relationship Id='rId3' Type='" + R + "/sharedStrings' Target='sharedStrings.xml'/>"
                    + "<Relationship Id='rId4' Type='" + R + "/styles' Target='styles.xml'/></Relationships>");
            put(zip, "xl/sharedStrings.xml", "<sst " + NS + "><si><t>Name</t></si><si><t>Total</t></si></sst>");
            put(zip, "xl/styles.xml", "<styleSheet " + NS + "><numFmts count='1'><numFmt numFmtId='164' formatCode='0.00'/></numFmts>"
                    + "<fonts count='1'><font><sz val='11'/><name val='Calibri'/></font></fonts>"
                    + "<fills count='1'><fill><patternFill patternType='none'/></fill></fills>"
                    + "<borders count='1'><border/></borders><cellStyleXfs count='1'><xf numFmtId='0'/></cellStyleXfs>"
                    + "<cellXfs count='4'><xf numFmtId='0'/><xf numFmtId='164' applyNumberFormat='1'/>"
                    + "<xf numFmtId='14' applyNumberFormat='1'/><xf numFmtId='9' applyNumberFormat='1'/></cellXfs></styleSheet>");
            put(zip, "xl/worksheets/sheet1.xml", "<worksheet " + NS + "><sheetData>" + sheet1 + "</sheetData>"
                    + "<mergeCells count='1'><mergeCell ref='A5:C5'/></mergeCells></worksheet>");
            put(zip, "xl/worksheets/sheet2.xml", "<worksheet " + NS + "><sheetData>" + sheet2 + "</sheetData></worksheet>");
        }
        return f;
    }

    private static void put(ZipOutputStream zip, String name, String xml) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(("<?xml version='1.0' encoding='UTF-8' standalone='yes'?>" + xml).getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    @Test
    public void cellsShowTheirFormattedValues() throws Exception {
        File f = writeXlsx("<row r='1'><c r='A1' t='s'><v>0</v></c><c r='B1' t='s'><v>1</v></c></row>"
                + "<row r='2'><c r='A2' t='inlineStr'><is><t>Fixed</t></is></c><c r='B2' s='1'><v>3.14159</v></c></row>"
                + "<row r='3'><c r='A3' t='inlineStr'><is><t>Date</t></is></c><c r='B3' s='2'><v>45000</v></c></row>"
                + "<row r='4'><c r='A4' t='inlineStr'><is><t>Share</t></is></c><c r='B4' s='3'><f>B2/10</f><v>0.314159</v></c></row>"
                + "<row r='5'><c r='A5' t='inlineStr'><is><t>wide</t></is></c></row>",
                "<row r='2'><c r='C2' t='b'><v>1</v></c></row>");
        TableView view = (TableView) DocumentViewFactory.newSpreadsheetView(RuntimeEnvironment.getApplication());
        WorkBookViewController controller = view.getController();
        controller.checkEncrypted(f);
        SpreadsheetJobTest.Events events = new SpreadsheetJobTest.Events();
        controller.loadFile(null, events);
        SpreadsheetJobTest.await(events);

        // shared and inline strings, "0.00", built-in 14 (m/d/yy), a formula's cached value
        // under "0%", the merged range's cells, and nothing of the second sheet
        view.setSelection(wholeSheet());
        assertEquals("Name\tTotal\nFixed\t3.14\nDate\t3/15/23\nShare\t31%\nwide\t\t\n",
                controller.getSelectionText());
        assertEquals(2, view.getCell(4, 2).getMergedRegion().lastCol);

        controller.changeSheet(1);
        view.setSelection(wholeSheet());
        assertEquals("\n\t\tTRUE\n", controller.getSelectionText());
    }

    @Test
    public void anEncryptedBinaryWorkbookOpensOnlyWithItsPassword() throws Exception {
        File xls = tmp.newFile("locked.xls");
        HSSFWorkbook wb = new HSSFWorkbook();
        wb.createSheet("Locked").createRow(0).createCell(0).setCellValue("secret");
        Biff8EncryptionKey.setCurrentUserPassword("pass");
        try (FileOutputStream out = new FileOutputStream(xls)) {
            wb.write(out);
        } finally {
            Biff8EncryptionKey.setCurrentUserPassword(null);
        }
        for (String password : new String[] {"wrong", "pass"}) {
            WorkBookViewController controller = (WorkBookViewController) DocumentViewFactory
                    .newSpreadsheetView(RuntimeEnvironment.getApplication()).getController();
            assertTrue(controller.checkEncrypted(xls));
            SpreadsheetJobTest.Events events = new SpreadsheetJobTest.Events();
            controller.loadFile(password, events);
            SpreadsheetJobTest.await(events);
            assertEquals(password.equals("pass") ? List.of("progress", "loaded") : List.of("wrong password"), events.seen);
        }
    }

    @Test
    public void absoluteRelationshipTargetsResolveFromThePackageRoot() throws Exception {
        // openpyxl's workbook relationships name /xl/worksheets/sheet1.xml
        TableView view = SpreadsheetJobTest.open(tmp, "openpyxl-three-sheets.xlsx");
        assertEquals(List.of("Data", "Notes", "Empty"), view.getController().getSheetsName());
        view.setSelection(wholeSheet());
        assertEquals("Item\tPrice\tDate\nApples\t1.5\t2023-03-15\nPears\t2.25\t2023-04-01\nSum\t\n\t\tright\nMerged\t\t\n",
                view.getController().getSelectionText());
    }

    @Test
    public void aFontWithoutASizeKeepsTheSizeOfItsBaseFont() throws Exception {
        // openpyxl writes the bold header's font as <font><b val="1"/></font>, with no sz
        TableView view = SpreadsheetJobTest.open(tmp, "openpyxl-three-sheets.xlsx");
        CellStyle header = view.getCell(0, 0).getCellStyle();
        assertEquals(220, CellStyleUtils.getFont(header, header.getWorkbook()).record.getFontHeight());
    }

    @Test
    public void applyFlagsWrittenAsTrueApplyTheFontAndAlignment() throws Exception {
        // LibreOffice writes applyFont="true"; its .xls twin keeps the same styles
        for (String name : new String[] {"libreoffice-three-sheets.xlsx", "libreoffice-three-sheets.xls"}) {
            TableView view = SpreadsheetJobTest.open(tmp, name);
            CellStyle header = view.getCell(0, 0).getCellStyle();
            assertEquals(name, 700, CellStyleUtils.getFont(header, header.getWorkbook()).record.getBoldWeight());
            assertEquals(name, 3, CellStyleUtils.getAlignment(view.getCell(4, 2).getCellStyle())); // right
            assertEquals(name, 2, CellStyleUtils.getAlignment(view.getCell(5, 0).getCellStyle())); // centred
        }
    }

    /**
     * A printed page holds the merged, centred A6:C6 once, in its own row, and the right-aligned
     * C5 and the last column's dates stay on the page.
     */
    @Test
    public void printingDrawsMergedTextOnceAndKeepsRightAlignedText() throws Exception {
        TableView view = SpreadsheetJobTest.open(tmp, "libreoffice-three-sheets.xlsx");
        view.getController().setPrintCut(600, 400, null);
        Bitmap page = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        view.getController().printPage(new Canvas(page), 1, 600, 400);
        int[] rows = view.buildRowOffsets();
        int[] cols = view.buildColumnOffsets();
        int right = cols[3];
        assertTrue(SpreadsheetJobTest.inked(page, new Rect(0, rows[5], right, rows[6])) > 20); // "Merged"
        assertEquals(0, SpreadsheetJobTest.inked(page, new Rect(0, rows[6], right, rows[8])));
        assertTrue(SpreadsheetJobTest.inked(page, new Rect(cols[2], rows[4], right, rows[5])) > 20); // "right"
        assertTrue(SpreadsheetJobTest.inked(page, new Rect(cols[2], rows[1], right, rows[2])) > 20); // 2023-03-15
    }

    /**
     * A printed page draws a picture from its anchor's start offset: one anchored half a column
     * into B starts in the middle of B.
     */
    @Test
    public void printingPlacesAPictureAtItsAnchorsStartOffset() throws Exception {
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        XSSFWorkbook wb = new XSSFWorkbook();
        XSSFSheet sheet = wb.createSheet("Drawn");
        sheet.createRow(0).createCell(0).setCellValue("x");
        XSSFDrawing drawing = sheet.createDrawingPatriarch();
        // from half way into B2 to the top left corner of D5
        drawing.createPicture(drawing.createAnchor(Units.pixelToEMU(32), 0, 0, 0, 1, 1, 3, 4),
                wb.addPicture(png.toByteArray(), Workbook.PICTURE_TYPE_PNG));
        File xlsx = tmp.newFile("offset.xlsx");
        try (FileOutputStream out = new FileOutputStream(xlsx)) {
            wb.write(out);
        }
        TableView view = (TableView) DocumentViewFactory.newSpreadsheetView(RuntimeEnvironment.getApplication());
        view.getController().checkEncrypted(xlsx);
        SpreadsheetJobTest.Events events = new SpreadsheetJobTest.Events();
        view.getController().loadFile(null, events);
        SpreadsheetJobTest.await(events);
        view.getController().setPrintCut(600, 400, null);
        Bitmap page = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        view.getController().printPage(new Canvas(page), 1, 600, 400);
        int[] rows = view.buildRowOffsets();
        int[] cols = view.buildColumnOffsets();
        int y = (rows[2] + rows[3]) / 2;
        int left = cols[3];
        while (left > 0 && page.getPixel(left - 1, y) == Color.RED) left--;
        assertTrue(left > cols[1] + 10 && left < cols[2] - 10);
    }

    /**
     * openpyxl's styles give no alignment, so text sits at the bottom of its row, as in the writer.
     * openpyxl-hidden-and-tall.xlsx (openpyxl) holds A1:C4 with column B and row 3 hidden and
     * row 4 45 pt high; libreoffice-hidden-and-tall.xls is its soffice --convert-to xls twin.
     */
    @Test
    public void textWithoutAlignmentSitsAtTheBottomOfATallRow() throws Exception {
        TableView view = SpreadsheetJobTest.open(tmp, "openpyxl-hidden-and-tall.xlsx");
        view.getController().setPrintCut(600, 400, null);
        Bitmap page = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        view.getController().printPage(new Canvas(page), 1, 600, 400);
        int[] rows = view.buildRowOffsets();
        int[] cols = view.buildColumnOffsets();
        int middle = (rows[3] + rows[4]) / 2;
        assertEquals(0, SpreadsheetJobTest.inked(page, new Rect(0, rows[3] + 1, cols[1], middle)));
        assertTrue(SpreadsheetJobTest.inked(page, new Rect(0, middle, cols[1], rows[4])) > 20); // "tall"
    }

    /**
     * The arrow keys move the selection across columns and down rows, stepping over the hidden
     * column B and the hidden row 3 of a binary workbook: A1, C1, C2, C4.
     */
    @Test
    public void arrowKeysSkipHiddenColumnsAndRows() throws Exception {
        TableView view = SpreadsheetJobTest.open(tmp, "libreoffice-hidden-and-tall.xls");
        int[] keys = {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN};
        for (int key : keys) {
            view.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("C4", view.getController().getSelectionText().trim());
    }

    private static RangeBounds wholeSheet() {
        RangeBounds all = new RangeBounds();
        all.setRange(-1, -1);
        return all;
    }
}
