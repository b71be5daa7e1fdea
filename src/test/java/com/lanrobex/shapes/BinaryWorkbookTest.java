package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * A binary workbook read into the sheet model, and the model's lookups that the grid view uses.
 */
@RunWith(RobolectricTestRunner.class)
public class BinaryWorkbookTest {

    private static byte[] sampleXls() throws Exception {
        HSSFWorkbook source = new HSSFWorkbook();
        HSSFSheet sheet = source.createSheet("Data");
        source.createSheet("Empty");
        HSSFRow row = sheet.createRow(0);
        row.createCell(0).setCellValue(2.5);
        row.createCell(1).setCellValue("text");
        row.createCell(2).setCellValue(true);
        row.createCell(3).setCellFormula("A1*2");
        HSSFCellStyle percent = source.createCellStyle();
        percent.setDataFormat((short) 9); // "0%"
        row.getCell(0).setCellStyle(percent);
        sheet.createRow(2).setHeight((short) 600);
        sheet.addMergedRegion(new CellRangeAddress(4, 5, 1, 2));
        sheet.createRow(4).createCell(1).setCellValue("merged");
        sheet.setColumnWidth(1, 20 * 256);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.write(out);
        source.close();
        return out.toByteArray();
    }

    private static Workbook read(byte[] data) throws Exception {
        return new Workbook(new ByteArrayInputStream(data), new TempFilesManager(new File(System.getProperty("java.io.tmpdir"))), null);
    }

    @Test
    public void readsSheetsValuesAndFormats() throws Exception {
        Workbook workbook = read(sampleXls());
        assertEquals("[Data, Empty]", workbook.getSheetNames().toString());
        Worksheet sheet = workbook.getSheet(0);
        Row row = sheet.getRow(0);

        Cell number = row.getCell(0);
        assertEquals(Cell.NUMERIC, number.getType());
        assertEquals("250%", new CellFormatter().format(number));
        assertEquals("2.5", new CellFormatter().formatRaw(number));
        assertFalse(CellTypes.isPlainText(number));

        assertEquals("text", row.getCell(1).getStringValue().getText());
        assertTrue(row.getCell(2).getBooleanValue());

        Cell formula = row.getCell(3);
        assertEquals(Cell.FORMULA, formula.getType());
        assertEquals("A1*2", formula.getFormulaText());
        assertTrue(CellTypes.isFormula(formula));

        assertNull(row.getCell(9));
        assertNull(sheet.getRow(1));
        assertEquals(3, sheet.getLastColumn());
    }

    @Test
    public void keepsSizesInSheetUnits() throws Exception {
        Worksheet sheet = read(sampleXls()).getSheet(0);
        assertEquals(600, sheet.getRow(2).getHeight());
        assertEquals(sheet.getDefaultRowHeight(), sheet.getRow(0).getHeight());
        assertEquals(20 * 256, sheet.getColumnWidth(1));
        assertEquals(8 * 256, sheet.getColumnWidth(40));
    }

    @Test
    public void mergedRegionIsFoundFromEveryCoveredCell() throws Exception {
        Worksheet sheet = read(sampleXls()).getSheet(0);
        sheet.prepare();
        Cell corner = sheet.getRow(5).getCell(2);
        assertNotNull(corner);
        CellRange region = corner.getMergedRegion();
        assertEquals(4, region.firstRow);
        assertEquals(1, region.firstCol);
        assertEquals(5, region.lastRow);
        assertEquals(2, region.lastCol);
        assertSame(region, sheet.getRow(4).getCell(1).getMergedRegion());
        assertNull(sheet.getRow(0).getCell(0).getMergedRegion());
    }

    @Test
    public void plainWorkbookIsNotEncrypted() throws Exception {
        POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(sampleXls()));
        assertFalse(new Workbook(fs, true, null).isEncrypted());
    }

    @Test
    public void automaticColourFillsWhiteAndDrawsBlack() {
        Palette palette = new Palette();
        HSSFColor automatic = palette.getColor(HSSFColor.AUTOMATIC.index);
        assertEquals(Color.WHITE, Palette.fillColor(automatic));
        assertEquals(Color.BLACK, Palette.lineColor(automatic));
        HSSFColor red = palette.findSimilarColor(250, 5, 5);
        assertEquals(Color.rgb(255, 0, 0), Palette.lineColor(red));
    }

    @Test
    public void chartFormulaRangeResolvesAgainstSheetNames() throws Exception {
        Workbook workbook = read(sampleXls());
        ChartLayout range = ChartLayout.parse("Empty!$B$2:$B$5", workbook);
        assertEquals(1, range.axisId);
        assertEquals(1, range.startX);
        assertEquals(1, range.startY);
        assertEquals(1, range.endX);
        assertEquals(4, range.endY);
        assertNull(ChartLayout.parse("Missing!$A$1:$A$2", workbook));
        assertNull(ChartLayout.parse("Data!nonsense", workbook));
    }

    @Test
    public void cellReferencesReadAbsoluteAndSheetForms() {
        CellReference ref = new CellReference("$AB$12");
        assertEquals(11, ref.getRow());
        assertEquals(27, ref.getColumn());
        String[] parts = CellReference.splitCellReference("'My Sheet'!$C7");
        assertEquals("My Sheet", parts[0]);
        assertEquals("$C", parts[1]);
        assertEquals("7", parts[2]);
        try {
            new CellReference("12");
            throw new AssertionError("a reference without a column must be refused");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }
}
