package com.lanrobex.sdk.view.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewFactory;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.charts.AxisPosition;
import org.apache.poi.ss.usermodel.charts.DataSources;
import org.apache.poi.ss.usermodel.charts.LineChartData;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFChart;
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

/**
 * What a sheet's drawing part anchors to cells shows in the spreadsheet view.
 */
@RunWith(RobolectricTestRunner.class)
public class SpreadsheetDrawingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void drawsThePictureAndTheChartOverTheCellsOfTheirAnchors() throws Exception {
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        XSSFWorkbook wb = new XSSFWorkbook();
        XSSFSheet sheet = wb.createSheet("Drawn");
        for (int r = 0; r < 2; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < 3; c++) {
                row.createCell(c).setCellValue(r == 0 ? c + 1 : 2 + 3 * c); // categories 1 2 3, values 2 5 8
            }
        }
        XSSFDrawing drawing = sheet.createDrawingPatriarch();
        // from B2 to the top left corner of D5: two columns, three rows
        drawing.createPicture(drawing.createAnchor(0, 0, 0, 0, 1, 1, 3, 4),
                wb.addPicture(png.toByteArray(), Workbook.PICTURE_TYPE_PNG));
        // a line chart from B6 to the top left corner of F13
        XSSFChart chart = drawing.createChart(drawing.createAnchor(0, 0, 0, 0, 1, 5, 5, 12));
        LineChartData data = chart.getChartDataFactory().createLineChartData();
        data.addSeries(DataSources.fromNumericCellRange(sheet, new CellRangeAddress(0, 0, 0, 2)),
                DataSources.fromNumericCellRange(sheet, new CellRangeAddress(1, 1, 0, 2)));
        chart.plot(data, chart.getChartAxisFactory().createCategoryAxis(AxisPosition.BOTTOM),
                chart.getChartAxisFactory().createValueAxis(AxisPosition.LEFT));
        File xlsx = tmp.newFile("drawn.xlsx");
        try (FileOutputStream out = new FileOutputStream(xlsx)) {
            wb.write(out);
        }

        DocumentView view = DocumentViewFactory.newSpreadsheetView(RuntimeEnvironment.getApplication());
        view.getController().checkEncrypted(xlsx);
        SpreadsheetJobTest.Events events = new SpreadsheetJobTest.Events();
        view.getController().loadFile(null, events);
        SpreadsheetJobTest.await(events);
        assertEquals("loaded", events.seen.get(events.seen.size() - 1));
        View v = view.asView();
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 400, 300);
        Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));

        // the red run through (150, 80), inside column C and row 3
        int left = 150, right = 150, top = 80, bottom = 80;
        while (shot.getPixel(left - 1, 80) == Color.RED) left--;
        while (shot.getPixel(right + 1, 80) == Color.RED) right++;
        while (shot.getPixel(150, top - 1) == Color.RED) top--;
        while (shot.getPixel(150, bottom + 1) == Color.RED) bottom++;
        // right of column A and below row 1; two 64 px columns wide, three rows high
        assertTrue(left > 80 && top > 35);
        assertTrue(right - left > 110 && right - left < 150);
        assertTrue(bottom - top > 55 && bottom - top < 80);

        // The chart's plot area is the grey below the picture; the series line (first accent colour)
        // runs inside it up to value 8 at its top. The value axis (0 to 8 by 2) starts one slot above
        // the bottom of the plot, so value 2 sits two fifths up.
        int grey = shot.getPixel(120, 285);
        int plotTop = 300, plotBottom = 0;
        for (int y = 120; y < 300; y++) {
            if (shot.getPixel(120, y) == grey) {
                plotTop = Math.min(plotTop, y);
                plotBottom = y;
            }
        }
        int lineTop = 300, lineBottom = 0;
        for (int x = 80; x < 255; x++) {
            for (int y = 0; y < 300; y++) {
                if (shot.getPixel(x, y) == 0xFF4F81BD) {
                    lineTop = Math.min(lineTop, y);
                    lineBottom = Math.max(lineBottom, y);
                }
            }
        }
        assertTrue(plotTop > bottom && plotBottom - plotTop > 80);
        assertTrue(Math.abs(lineTop - plotTop) < 5);
        float start = (plotBottom - lineBottom) / (float) (plotBottom - plotTop);
        assertTrue(start > 0.35f && start < 0.45f);
    }

    /** A chart whose title is a cell reference (c:tx holding c:strRef, no c:rich) is drawn all the same. */
    @Test
    public void aChartTitledByACellReferenceIsDrawn() throws Exception {
        XSSFWorkbook wb = new XSSFWorkbook();
        XSSFSheet sheet = wb.createSheet("Drawn");
        for (int r = 0; r < 2; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < 3; c++) {
                row.createCell(c).setCellValue(r == 0 ? c + 1 : 2 + 3 * c);
            }
        }
        XSSFDrawing drawing = sheet.createDrawingPatriarch();
        XSSFChart chart = drawing.createChart(drawing.createAnchor(0, 0, 0, 0, 1, 2, 5, 12));
        LineChartData data = chart.getChartDataFactory().createLineChartData();
        data.addSeries(DataSources.fromNumericCellRange(sheet, new CellRangeAddress(0, 0, 0, 2)),
                DataSources.fromNumericCellRange(sheet, new CellRangeAddress(1, 1, 0, 2)));
        chart.plot(data, chart.getChartAxisFactory().createCategoryAxis(AxisPosition.BOTTOM),
                chart.getChartAxisFactory().createValueAxis(AxisPosition.LEFT));
        chart.getCTChart().addNewTitle().addNewTx().addNewStrRef().setF("Drawn!$A$1");
        File xlsx = tmp.newFile("titled.xlsx");
        try (FileOutputStream out = new FileOutputStream(xlsx)) {
            wb.write(out);
        }

        DocumentView view = DocumentViewFactory.newSpreadsheetView(RuntimeEnvironment.getApplication());
        view.getController().checkEncrypted(xlsx);
        SpreadsheetJobTest.Events events = new SpreadsheetJobTest.Events();
        view.getController().loadFile(null, events);
        SpreadsheetJobTest.await(events);
        assertEquals("loaded", events.seen.get(events.seen.size() - 1));
        View v = view.asView();
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 400, 300);
        Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));

        // the series line, in the first accent colour
        int line = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                if (shot.getPixel(x, y) == 0xFF4F81BD) line++;
            }
        }
        assertTrue(line > 50);
    }
}
