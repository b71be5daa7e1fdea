package com.lanrobex.sdk.beta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.sdk.LoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shared controller steps: checking a stream through a file copy, and printing pages to
 * image files.
 */
@RunWith(RobolectricTestRunner.class)
public class AbstractDocumentViewControllerTest {

    /** Draws each page as a solid blue square; remembers the file it was asked to check. */
    static final class BlueController extends AbstractDocumentViewController {
        File checked;

        @Override protected String getFileExtension(boolean isTempFile) { return ".docx"; }
        @Override public boolean checkEncrypted(File file) { checked = file; return false; }
        @Override public void printPage(Canvas canvas, int pageIndex, int width, int height) { canvas.drawColor(Color.BLUE); }
        @Override public void loadFile(String path, LoadListener listener) { }
        @Override public void stopLoading() { }
        @Override public void setPinchZoomEnabled(boolean enabled) { }
        @Override public void zoomIn() { }
        @Override public void zoomOut() { }
        @Override public void goToBottom() { }
        @Override public void goToTop() { }
        @Override public int getScrollX() { return 0; }
        @Override public int getScrollY() { return 0; }
        @Override public int getMaxScrollX() { return 0; }
        @Override public int getMaxScrollY() { return 0; }
        @Override public void scrollTo(int x, int y, boolean smooth) { }
        @Override public void setBackgroundColor(int color) { }
        @Override public void setPageScrollListener(PageScrollListener listener) { }
        @Override public void setPageScaleListener(PageScaleListener listener) { }
        @Override public int getPrintPageCount() { return 2; }
        @Override public float getPrintPageAspectRatio(int pageIndex) { return 1; }
    }

    @Test
    public void streamIsCheckedThroughACopyAndClosedWhenAsked() throws IOException {
        final boolean[] closed = {false};
        byte[] data = {1, 2, 3, 4};
        ByteArrayInputStream in = new ByteArrayInputStream(data) {
            @Override public void close() { closed[0] = true; }
        };
        BlueController controller = new BlueController();
        controller.checkEncrypted(in, true);
        assertTrue(closed[0]);
        assertTrue(controller.checked.getName().endsWith(".docx"));
        assertArrayEquals(data, Files.readAllBytes(controller.checked.toPath()));

        closed[0] = false;
        controller.checkEncrypted(new ByteArrayInputStream(data) {
            @Override public void close() { closed[0] = true; }
        }, false);
        assertTrue(!closed[0]);
    }

    @Test
    public void eachPageIsWrittenAndReportedThenTheEnd() throws IOException {
        File dir = Files.createTempDirectory("print").toFile();
        final List<String> events = new ArrayList<String>();
        new BlueController().printPageAsImages(Arrays.asList(1, 2), 96, 40, 30, false, 90, dir, "page",
                new PrintListener() {
                    @Override public void onPagePrinted(int pageIndex, File imageFile) { events.add(pageIndex + ":" + imageFile.getName()); }
                    @Override public void onPrintFinished() { events.add("done"); }
                });
        assertEquals(Arrays.asList("1:page1.jpg", "2:page2.jpg", "done"), events);
        byte[] jpeg = Files.readAllBytes(new File(dir, "page2.jpg").toPath());
        Bitmap page = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(40, page.getWidth());
        assertEquals(30, page.getHeight());
        // the corner, away from the unlicensed watermark in the middle, keeps the page's colour
        int corner = page.getPixel(1, 1);
        assertTrue(Color.blue(corner) > 200 && Color.red(corner) < 60);
    }
}
