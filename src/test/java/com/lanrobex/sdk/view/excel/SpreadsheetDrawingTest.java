package com.lanrobex.sdk.view.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewFactory;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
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
    public void drawsThePictureOverTheCellsOfItsAnchor() throws Exception {
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        XSSFWorkbook wb = new XSSFWorkbook();
        XSSFDrawing drawing = wb.createSheet("Pictured").createDrawingPatriarch();
        // from B2 to the top left corner of D5: two columns, three rows
        drawing.createPicture(drawing.createAnchor(0, 0, 0, 0, 1, 1, 3, 4),
                wb.addPicture(png.toByteArray(), Workbook.PICTURE_TYPE_PNG));
        File xlsx = tmp.newFile("pictured.xlsx");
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
    }
}
