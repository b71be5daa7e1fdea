package com.lanrobex.sdk.view.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewFactory;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.PageViewController;
import com.lanrobex.sdk.WorkBookViewController;
import com.lanrobex.sdk.view.excel.view.TableView;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Spreadsheets opened through DocumentViewFactory, as a host does: checkEncrypted, loadFile,
 * then drawing, scrolling, zooming and paging through the controller.
 */
@RunWith(RobolectricTestRunner.class)
public class SpreadsheetJobTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Records what a LoadListener hears, in order. */
    static final class Events implements LoadListener {
        final List<String> seen = new CopyOnWriteArrayList<>();
        public void onProgressChanged(int progress) { seen.add("progress"); }
        public void onWrongPassword() { seen.add("wrong password"); }
        public void onError(String message, Throwable e) { seen.add("error"); }
        public void onDocumentLoaded() { seen.add("loaded"); }
    }

    /** The loader runs on its own thread; the workbook is handed over on the main looper. Waits for
     * the first event that is not progress. */
    static void await(Events events) throws InterruptedException {
        for (int i = 0; i < 500 && (events.seen.isEmpty() || events.seen.get(events.seen.size() - 1).equals("progress")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Opens a workbook from src/test/resources/spreadsheet through the factory and lays its view
     * out at 600 x 400. The .xlsx and .xls files there were saved by openpyxl (a Data sheet with a
     * bold header row, dates, a formula, a right-aligned C5, A6:C6 merged and centred, a wide
     * column A; then Notes and Empty) and by LibreOffice from that file
     * (soffice --convert-to xlsx / xls).
     */
    static TableView open(TemporaryFolder tmp, String name) throws Exception {
        File file = new File(tmp.getRoot(), name);
        try (InputStream in = SpreadsheetJobTest.class.getResourceAsStream("/spreadsheet/" + name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        TableView view = (TableView) DocumentViewFactory.newSpreadsheetView(RuntimeEnvironment.getApplication());
        view.getController().checkEncrypted(file);
        Events events = new Events();
        view.getController().loadFile(null, events);
        await(events);
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 400);
        return view;
    }

    @Test
    public void opensTheSampleWorkbookAndDrawsScrollsAndZoomsIt() throws Exception {
        File xlsx = tmp.newFile("sample.xlsx");
        Files.copy(Paths.get("example/samples/sample.xlsx"), xlsx.toPath(), StandardCopyOption.REPLACE_EXISTING);
        DocumentView view = DocumentViewFactory.newSpreadsheetView(RuntimeEnvironment.getApplication());
        WorkBookViewController controller = (WorkBookViewController) view.getController();

        assertFalse(controller.checkEncrypted(xlsx));
        Events events = new Events();
        controller.loadFile(null, events);
        await(events);
        assertEquals("progress", events.seen.get(0));
        assertEquals("loaded", events.seen.get(events.seen.size() - 1));
        assertEquals(List.of("Sheet1"), controller.getSheetsName());
        assertEquals(1, ((PageViewController) controller).getPageCount());

        View v = view.asView();
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 400, 300);
        Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        // below the selected A1 and right of the row headings, dark pixels are the text of rows 2 to 4
        // (the unlicensed watermark is light)
        assertTrue(inked(shot, new Rect(30, 50, 200, 90)) > 20);
        // The selected first cell is what a copy takes.
        assertEquals("Item", controller.getSelectionText().trim());

        int maxX = controller.getMaxScrollX();
        int maxY = controller.getMaxScrollY();
        assertTrue(maxX > 0 && maxY > maxX);
        controller.scrollBy(50, 40);
        assertEquals(50, controller.getScrollX());
        assertEquals(40, controller.getScrollY());
        controller.scrollTo(-10, maxY + 1000, false);
        assertEquals(0, controller.getScrollX());
        assertEquals(maxY - 1, controller.getScrollY()); // clamped below the maximum
        controller.zoomIn();
        assertTrue(controller.getMaxScrollX() > maxX);
        assertEquals(1, controller.getPrintPageCount());
        controller.setPrintCut(300, 200, new Rect(10, 10, 10, 10));
        assertEquals(320f / 220f, controller.getPrintPageAspectRatio(1), 1e-4);
        Bitmap page = Bitmap.createBitmap(320, 220, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        controller.printPage(new Canvas(page), 1, 320, 220);
        assertTrue(inked(page, new Rect(0, 0, 320, 220)) > 20);
    }

    @Test
    public void eachZoomStepStartsFromTheCurrentZoom() throws Exception {
        WorkBookViewController controller = open(tmp, "libreoffice-three-sheets.xlsx").getController();
        controller.zoomIn();
        int previous = controller.getMaxScrollX();
        controller.zoomIn();
        assertTrue(controller.getMaxScrollX() > previous);
        for (int i = 0; i < 3; i++) {
            previous = controller.getMaxScrollX();
            controller.zoomOut();
            assertTrue(controller.getMaxScrollX() < previous);
        }
    }

    @Test
    public void aDragFromTheSelectionsCornerExtendsTheSelection() throws Exception {
        TableView view = open(tmp, "libreoffice-three-sheets.xlsx");
        int x = view.columnToX(2) + 5, y = view.rowToY(1) + 5; // C2
        int toX = view.columnToX(4) + 5, toY = view.rowToY(2) + 5; // E3
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // the first move past the slop tells a drag from the corner from a pan, the next one drags
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
        // C2:E3 holds the two dates of column C
        assertEquals("2023-03-15\n2023-04-01\n", view.getController().getSelectionText());
    }

    @Test
    public void aCellPastTheLastShownRowLeavesTheCellsBeforeItAlone() throws Exception {
        // openpyxl-far-row.xlsx (openpyxl): "kept" in A1 and "far" in A70000, past row 65535
        assertEquals("kept", open(tmp, "openpyxl-far-row.xlsx").getController().getSelectionText().trim());
    }

    @Test
    public void anErrorCellShowsItsError() throws Exception {
        // openpyxl-error.xlsx (openpyxl): the error #DIV/0! in A1, stored as t="e" with no formula
        assertEquals("#DIV/0!", open(tmp, "openpyxl-error.xlsx").getController().getSelectionText().trim());
    }

    private static void touch(View view, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    static int inked(Bitmap b, Rect area) {
        int n = 0;
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                if (Color.red(b.getPixel(x, y)) < 128) n++;
            }
        }
        return n;
    }

    @Test
    public void pagesThroughTheSheetsOfABinaryWorkbookAndRefusesOtherFiles() throws Exception {
        File xls = tmp.newFile("two.xls");
        HSSFWorkbook wb = new HSSFWorkbook();
        wb.createSheet("First").createRow(0).createCell(0).setCellValue("alpha");
        HSSFRow row = wb.createSheet("Second").createRow(1);
        row.createCell(1).setCellValue(42);
        try (FileOutputStream out = new FileOutputStream(xls)) {
            wb.write(out);
        }
        DocumentView view = DocumentViewFactory.newExcelView(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(view.asView());
        WorkBookViewController controller = (WorkBookViewController) view.getController();
        PageViewController pages = (PageViewController) controller;
        List<Integer> changes = new ArrayList<>();
        pages.setPageChangedListener(changes::add);

        assertFalse(controller.checkEncrypted(xls));
        Events events = new Events();
        controller.loadFile(null, events);
        await(events);
        assertEquals("loaded", events.seen.get(events.seen.size() - 1));
        assertEquals(List.of("First", "Second"), controller.getSheetsName());
        assertEquals(2, pages.getPageCount());
        assertTrue(pages.nextPage());
        assertFalse(pages.nextPage());
        assertEquals(2, pages.getCurrentPage());
        assertFalse(pages.gotoPage(3));
        assertTrue(pages.prevPage());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1, 2, 1), changes);

        File junk = tmp.newFile("junk.xlsx");
        Files.write(junk.toPath(), "not a workbook".getBytes());
        DocumentView other = DocumentViewFactory.newSpreadsheetView(RuntimeEnvironment.getApplication());
        assertFalse(other.getController().checkEncrypted(junk));
        Events bad = new Events();
        other.getController().loadFile(null, bad);
        await(bad);
        assertEquals(List.of("error"), bad.seen);

        // an empty file is no workbook either; a missing one is the IOException the method declares
        File empty = tmp.newFile("empty.xlsx");
        assertFalse(other.getController().checkEncrypted(empty));
        Events none = new Events();
        other.getController().loadFile(null, none);
        await(none);
        assertEquals(List.of("error"), none.seen);
        assertThrows(IOException.class, () -> other.getController().checkEncrypted(new File(tmp.getRoot(), "missing.xlsx")));
    }
}
