package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewFactory;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.PresentationController;

import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Presentations opened through DocumentViewFactory as a host does: checkEncrypted, loadFile, then
 * drawing, paging, zooming, scrolling and printing through the controller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PresentationJobTest.NativeHeap.class)
public class PresentationJobTest {
    /** Robolectric answers 0 for the native heap, of which BitmapLoader sizes its cache. */
    @Implements(android.os.Debug.class)
    public static class NativeHeap {
        @Implementation
        protected static long getNativeHeapSize() {
            return 64L << 20;
        }
    }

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

    /** The session loads on its own threads and reports on the main looper; waits for the first
     * event that is not progress. */
    static void await(Events events) throws InterruptedException {
        for (int i = 0; i < 1000 && (events.seen.isEmpty() || events.seen.get(events.seen.size() - 1).equals("progress")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static PresentationController open(File file, String password) throws Exception {
        DocumentView view = DocumentViewFactory.newPresentationView(RuntimeEnvironment.getApplication());
        PresentationController controller = (PresentationController) view.getController();
        assertEquals(password != null, controller.checkEncrypted(file));
        Events events = new Events();
        controller.loadFile(password, events);
        await(events);
        assertEquals("progress", events.seen.get(0));
        assertEquals("loaded", events.seen.get(events.seen.size() - 1));
        return controller;
    }

    /** Pixels of the title's text (near black) in an area. */
    private static int inked(Bitmap b, Rect area) {
        int n = 0;
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                int c = b.getPixel(x, y);
                if (Color.alpha(c) > 200 && Math.max(Color.red(c), Math.max(Color.green(c), Color.blue(c))) < 60) n++;
            }
        }
        return n;
    }

    /** Pixels of the title's fill, srgbClr 4472C4, in an area. */
    private static int filled(Bitmap b, Rect area) {
        int n = 0;
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                int c = b.getPixel(x, y);
                if (Math.abs(Color.red(c) - 0x44) < 8 && Math.abs(Color.green(c) - 0x72) < 8 && Math.abs(Color.blue(c) - 0xC4) < 8) n++;
            }
        }
        return n;
    }

    private static Bitmap draw(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 800, 450);
        Bitmap shot = Bitmap.createBitmap(800, 450, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        return shot;
    }

    @Test
    public void opensTheSamplePresentationAndDrawsPagesZoomsAndPrintsIt() throws Exception {
        File pptx = tmp.newFile("sample.pptx");
        Files.copy(Paths.get("example/samples/sample.pptx"), pptx.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        DocumentView view = DocumentViewFactory.newPresentationView(RuntimeEnvironment.getApplication());
        PresentationController controller = (PresentationController) view.getController();
        List<Integer> changes = new ArrayList<>();
        controller.setPageChangedListener(changes::add);

        assertFalse(controller.checkEncrypted(pptx));
        Events events = new Events();
        controller.loadFile(null, events);
        await(events);
        assertEquals("progress", events.seen.get(0));
        assertEquals("loaded", events.seen.get(events.seen.size() - 1));
        assertEquals(2, controller.getPageCount());
        assertEquals(1, controller.getCurrentPage());

        // The 16:9 slide fits the 800x450 view; its title box (0.84M, 0.37M EMU, 10.5M wide,
        // 1.3M high) lands at about (55, 24) to (745, 111): a blue fill with "First slide" in black.
        Bitmap shot = draw(view.asView());
        assertTrue(filled(shot, new Rect(400, 80, 740, 108)) > 5000);
        int firstTitle = inked(shot, new Rect(56, 26, 400, 110));
        assertTrue(firstTitle > 100);
        assertEquals(0, inked(shot, new Rect(56, 130, 745, 400))); // below it, the slide is bare

        assertTrue(controller.nextPage());
        assertFalse(controller.nextPage());
        assertEquals(2, controller.getCurrentPage());
        // "Second slide" is longer than "First slide"
        assertTrue(inked(draw(view.asView()), new Rect(56, 26, 400, 110)) > firstTitle);
        assertTrue(controller.prevPage());
        assertFalse(controller.gotoPage(3));
        assertTrue(controller.gotoPage(2));
        assertEquals(List.of(1, 2, 1, 2), changes);

        assertEquals(0, controller.getMaxScrollX());
        controller.zoomIn();
        int maxX = controller.getMaxScrollX();
        int maxY = controller.getMaxScrollY();
        assertTrue(maxX > 0 && maxY > 0);
        controller.scrollTo(30, 20, false);
        assertEquals(30, controller.getScrollX());
        assertEquals(20, controller.getScrollY());
        controller.goToBottom();
        assertEquals(maxY - 1, controller.getScrollY()); // clamped below the maximum
        controller.zoomOut();
        assertEquals(0, controller.getMaxScrollX());

        assertEquals(2, controller.getPrintPageCount());
        assertEquals(12192000f / 6858000f, controller.getPrintPageAspectRatio(1), 1e-4);
        Bitmap page = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        controller.printPage(new Canvas(page), 1, 320, 180);
        assertTrue(filled(page, new Rect(160, 32, 296, 43)) > 500);
        assertTrue(inked(page, new Rect(22, 10, 160, 44)) > 20);
        view.destroy();
    }

    /** The sample in an OLE file with EncryptionInfo and EncryptedPackage, as a password makes it. */
    private File encrypt(EncryptionMode mode) throws Exception {
        POIFSFileSystem fs = new POIFSFileSystem();
        Encryptor encryptor = new EncryptionInfo(mode).getEncryptor();
        encryptor.confirmPassword("Secret1");
        try (OutputStream out = encryptor.getDataStream(fs)) {
            out.write(Files.readAllBytes(Paths.get("example/samples/sample.pptx")));
        }
        File pptx = tmp.newFile(mode + ".pptx");
        try (FileOutputStream out = new FileOutputStream(pptx)) {
            fs.writeFilesystem(out);
        }
        return pptx;
    }

    @Test
    public void aPasswordProtectedPresentationOpensWithItsPasswordOnly() throws Exception {
        File agile = encrypt(EncryptionMode.agile);
        PresentationController wrong = (PresentationController) DocumentViewFactory
                .newPresentationView(RuntimeEnvironment.getApplication()).getController();
        assertTrue(wrong.checkEncrypted(agile));
        Events events = new Events();
        wrong.loadFile("wrong", events);
        await(events);
        assertEquals(List.of("wrong password"), events.seen);
        assertEquals(0, wrong.getPageCount());

        assertEquals(2, open(agile, "Secret1").getPageCount());
        // ECMA-376 standard encryption (AES, SHA-1 key) goes through the other decryptor
        assertEquals(2, open(encrypt(EncryptionMode.standard), "Secret1").getPageCount());
    }

    @Test
    public void aFileThatIsNotAPresentationIsRefused() throws Exception {
        File junk = tmp.newFile("junk.pptx");
        Files.write(junk.toPath(), "not a presentation".getBytes());
        PresentationController controller = (PresentationController) DocumentViewFactory
                .newPPTView(RuntimeEnvironment.getApplication()).getController();
        try {
            controller.checkEncrypted(junk);
            fail();
        } catch (IOException expected) {
        }
    }
}
