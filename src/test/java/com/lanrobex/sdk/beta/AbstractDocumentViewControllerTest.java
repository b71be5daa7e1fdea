package com.lanrobex.sdk.beta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.DocumentViewFactory;
import com.lanrobex.sdk.LoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    /**
     * The samples of the paged types printed to 300 x 300 images at 96 dpi: each image is the page
     * as printPage draws it on a plain canvas, with the unlicensed mark at the centre.
     */
    @Test
    public void imagesHoldThePageAsPrintPageDrawsItWithTheMarkAtTheCentre() throws Exception {
        DocumentView[] views = {DocumentViewFactory.newSpreadsheetView(RuntimeEnvironment.getApplication()),
                DocumentViewFactory.newPresentationView(RuntimeEnvironment.getApplication()),
                DocumentViewFactory.newPDFView(RuntimeEnvironment.getApplication())};
        String[] samples = {"sample.xlsx", "sample.pptx", "sample.pdf"};
        for (int i = 0; i < views.length; i++) {
            DocumentViewController controller = views[i].getController();
            controller.checkEncrypted(new File("example/samples", samples[i]));
            final List<String> seen = new CopyOnWriteArrayList<String>();
            controller.loadFile(null, new LoadListener() {
                @Override public void onProgressChanged(int progress) { }
                @Override public void onWrongPassword() { seen.add("wrong password"); }
                @Override public void onError(String message, Throwable e) { seen.add("error"); }
                @Override public void onDocumentLoaded() { seen.add("loaded"); }
            });
            for (int wait = 0; wait < 1000 && seen.isEmpty(); wait++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(samples[i], Arrays.asList("loaded"), seen);
            Bitmap plain = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            plain.eraseColor(Color.WHITE);
            controller.printPage(new Canvas(plain), 1, 300, 300);
            File dir = Files.createTempDirectory("print").toFile();
            controller.printPageAsImages(Arrays.asList(1), 96, 300, 300, false, 100, dir, "page", null);
            Bitmap image = BitmapFactory.decodeFile(new File(dir, "page1.jpg").getPath());
            long difference = 0;
            int marked = 0;
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    int a = plain.getPixel(x, y);
                    int b = image.getPixel(x, y);
                    if (y < 125 || y > 160) {
                        difference += Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                                + Math.abs(Color.blue(a) - Color.blue(b));
                    } else if (Color.red(b) - Color.green(b) > 40 && Color.red(a) - Color.green(a) < 30) {
                        marked++;
                    }
                }
            }
            // away from the mark's band the image is the page; in the band, reddish pixels the page lacks
            assertTrue(samples[i] + " differs by " + difference, difference < 300 * 265 * 2);
            assertTrue(samples[i] + " has " + marked + " marked pixels", marked > 100);
            views[i].destroy();
        }
    }
}
