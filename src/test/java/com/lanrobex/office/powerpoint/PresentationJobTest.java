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
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewFactory;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.PresentationController;
import com.lanrobex.sdk.beta.PrintListener;
import com.lanrobex.shapes.Defaults;
import com.lanrobex.shapes.ElementHolder;
import com.lanrobex.shapes.IntProperty;
import com.lanrobex.shapes.PropertyContainer;

import org.apache.poi.hslf.record.TxMasterStyleAtom;
import org.apache.poi.hslf.usermodel.HSLFAutoShape;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.sl.usermodel.ShapeType;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Presentations opened through DocumentViewFactory as a host does: checkEncrypted, loadFile, then
 * drawing, paging, zooming, scrolling and printing through the controller.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentationJobTest {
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
        return colored(b, area, 0x4472C4);
    }

    private static int colored(Bitmap b, Rect area, int rgb) {
        int n = 0;
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                int c = b.getPixel(x, y);
                if (Math.abs(Color.red(c) - Color.red(rgb)) < 8 && Math.abs(Color.green(c) - Color.green(rgb)) < 8
                        && Math.abs(Color.blue(c) - Color.blue(rgb)) < 8) n++;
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
        Files.copy(Paths.get("example/samples/sample.pptx"), pptx.toPath(), StandardCopyOption.REPLACE_EXISTING);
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
        File printed = tmp.newFolder("printed");
        List<File> files = new ArrayList<>();
        controller.printPageAsImages(List.of(2), 160, 320, 180, false, 90, printed, "slide", new PrintListener() {
            public void onPagePrinted(int pageIndex, File file) { files.add(file); }
            public void onPrintFinished() { }
        });
        assertEquals(List.of(new File(printed, "slide2.jpg")), files);
        assertTrue(files.get(0).length() > 0);
        view.destroy();
    }

    /** A one-finger drag from (x0, y0) to (x1, y1) in four moves, 20 ms apart, through dispatchTouchEvent. */
    private static void swipe(View v, int x0, int y0, int x1, int y1) {
        List<MotionEvent> events = new ArrayList<>();
        events.add(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            events.add(MotionEvent.obtain(0, 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        events.add(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x1, y1, 0));
        for (MotionEvent e : events) {
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The charts deck's first three slides (its fourth, a 3-D chart, needs GL that the host lacks). */
    @Test
    public void swipesTurnSlidesAlongTheFlipDirectionOnly() throws Exception {
        DocumentView view = DocumentViewFactory.newPresentationView(RuntimeEnvironment.getApplication());
        PresentationController controller = (PresentationController) view.getController();
        List<Integer> changes = new ArrayList<>();
        controller.setPageChangedListener(changes::add);
        controller.checkEncrypted(new File("src/test/resources/presentation/charts.pptx"));
        Events events = new Events();
        controller.loadFile(null, events);
        await(events);
        View v = view.asView();
        draw(v); // 800x450: a swipe turns a slide past 20% of the flip axis, 90 px down or 160 px across

        // vertical by default: a swipe up shows the next slide, down the previous one; across, none
        controller.gotoPage(2);
        swipe(v, 400, 400, 400, 50);
        assertEquals(3, controller.getCurrentPage());
        swipe(v, 400, 50, 400, 400);
        swipe(v, 750, 200, 50, 200);
        swipe(v, 400, 200, 400, 150); // short of the threshold
        assertEquals(2, controller.getCurrentPage());
        // horizontal: a swipe left shows the next slide, right the previous one; up or down, none
        controller.setHorizontallyFlipPage();
        swipe(v, 750, 200, 50, 200);
        swipe(v, 400, 400, 400, 50);
        assertEquals(3, controller.getCurrentPage());
        swipe(v, 50, 200, 750, 200);
        assertEquals(2, controller.getCurrentPage());
        // zoomed in at the slide's top, pulling further down goes back; mid-slide a drag scrolls only
        controller.setVerticallyFlipPage();
        controller.zoomIn();
        controller.zoomIn();
        swipe(v, 400, 50, 400, 400);
        assertEquals(1, controller.getCurrentPage());
        swipe(v, 400, 200, 400, 100);
        swipe(v, 400, 400, 400, 50);
        assertEquals(1, controller.getCurrentPage());
        assertTrue(controller.getScrollY() > 0);
        assertEquals(List.of(1, 2, 3, 2, 3, 2, 1), changes);

        // auto: across in portrait (the default), down in landscape
        controller.zoomOut();
        controller.zoomOut();
        controller.setAutoDirectionFlipPage();
        swipe(v, 400, 400, 400, 50);
        swipe(v, 750, 200, 50, 200);
        assertEquals(2, controller.getCurrentPage());
        RuntimeEnvironment.setQualifiers("+land");
        controller.setAutoDirectionFlipPage();
        swipe(v, 750, 200, 50, 200);
        swipe(v, 400, 400, 400, 50);
        assertEquals(3, controller.getCurrentPage());
        // with touch off, the view takes no swipe
        controller.enableTouchEvent(false);
        swipe(v, 400, 400, 400, 50);
        assertEquals(3, controller.getCurrentPage());
        controller.enableTouchEvent(true);
        swipe(v, 400, 50, 400, 400);
        assertEquals(2, controller.getCurrentPage());
    }

    /** A swipe that a parent takes over (ACTION_CANCEL) turns no slide, and the next short drag none either. */
    @Test
    public void aCancelledSwipeDoesNotCountTowardsTheNextDrag() throws Exception {
        DocumentView view = DocumentViewFactory.newPresentationView(RuntimeEnvironment.getApplication());
        PresentationController controller = (PresentationController) view.getController();
        controller.checkEncrypted(new File("src/test/resources/presentation/charts.pptx"));
        Events events = new Events();
        controller.loadFile(null, events);
        await(events);
        View v = view.asView();
        draw(v);
        controller.gotoPage(2);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, 400, action == MotionEvent.ACTION_DOWN ? 400 : 50, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        swipe(v, 400, 200, 400, 150); // short of the threshold
        assertEquals(2, controller.getCurrentPage());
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

        // a PowerPoint 97 file's persist objects decrypt with the key of its CryptSession10Container
        File ppt = writePpt("Secret1");
        PresentationController wrongPpt = (PresentationController) DocumentViewFactory
                .newPresentationView(RuntimeEnvironment.getApplication()).getController();
        assertTrue(wrongPpt.checkEncrypted(ppt));
        events = new Events();
        wrongPpt.loadFile("wrong", events);
        await(events);
        assertEquals(List.of("wrong password"), events.seen);
        assertEquals(3, open(ppt, "Secret1").getPageCount());
    }

    private static final String NS = "xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" "
            + "xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"";

    /** A shape tree holding one title placeholder, with the given spPr content and text. */
    private static String titleTree(String spPr, String text) {
        return "<p:cSld><p:spTree><p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>"
                + "<p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"Title\"/><p:cNvSpPr/><p:nvPr><p:ph type=\"title\"/></p:nvPr></p:nvSpPr>"
                + "<p:spPr>" + spPr + "</p:spPr><p:txBody><a:bodyPr/><a:p>" + text + "</a:p></p:txBody></p:sp></p:spTree></p:cSld>";
    }

    @Test
    public void placeholdersInheritFromLayoutAndMasterAndShapesTakeThemeStyles() throws Exception {
        // the sample with its first slide, layout and master replaced: only the master places the
        // title (in the lower half) and styles it (centred, 44 pt) and gives the background; the
        // slide's run colours it, and an oval beside it has only theme style references (p:style)
        Map<String, String> parts = Map.of(
                "ppt/slides/slide1.xml", "<p:sld " + NS + ">" + titleTree("", "<a:r><a:rPr><a:solidFill><a:schemeClr val=\"accent2\"/></a:solidFill></a:rPr><a:t>Inherited</a:t></a:r>")
                        .replace("</p:spTree>", "<p:sp><p:nvSpPr><p:cNvPr id=\"3\" name=\"Oval\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr><p:spPr><a:xfrm>"
                                + "<a:off x=\"838200\" y=\"838200\"/><a:ext cx=\"3000000\" cy=\"1500000\"/></a:xfrm><a:prstGeom prst=\"ellipse\"/></p:spPr>"
                                + "<p:style><a:lnRef idx=\"2\"><a:schemeClr val=\"accent1\"/></a:lnRef><a:fillRef idx=\"1\"><a:schemeClr val=\"accent6\"/></a:fillRef>"
                                + "<a:effectRef idx=\"0\"><a:schemeClr val=\"accent1\"/></a:effectRef><a:fontRef idx=\"minor\"/></p:style></p:sp></p:spTree>") + "</p:sld>",
                "ppt/slideLayouts/slideLayout1.xml", "<p:sldLayout " + NS + ">" + titleTree("", "") + "</p:sldLayout>",
                "ppt/slideMasters/slideMaster1.xml", "<p:sldMaster " + NS + ">"
                        + titleTree("<a:xfrm><a:off x=\"838200\" y=\"3365125\"/><a:ext cx=\"10515600\" cy=\"1325563\"/></a:xfrm>", "")
                                .replace("<p:cSld>", "<p:cSld><p:bg><p:bgRef idx=\"1001\"><a:schemeClr val=\"bg2\"/></p:bgRef></p:bg>")
                        + "<p:clrMap bg1=\"lt1\" tx1=\"dk1\" bg2=\"lt2\" tx2=\"dk2\" accent1=\"accent1\" accent2=\"accent2\" accent3=\"accent3\""
                        + " accent4=\"accent4\" accent5=\"accent5\" accent6=\"accent6\" hlink=\"hlink\" folHlink=\"folHlink\"/>"
                        + "<p:txStyles><p:titleStyle><a:lvl1pPr algn=\"ctr\"><a:defRPr sz=\"4400\"/></a:lvl1pPr></p:titleStyle></p:txStyles></p:sldMaster>");
        DocumentView view = openVariant(parts, null);

        // the master's box is at (55, 220) to (745, 307): the text is there, centred about x = 400,
        // in the theme's accent2 (ED7D31) that its run names
        Bitmap shot = draw(view.asView());
        assertEquals(0, colored(shot, new Rect(56, 70, 745, 215), 0xED7D31));
        int left = colored(shot, new Rect(56, 222, 400, 305), 0xED7D31);
        int right = colored(shot, new Rect(400, 222, 745, 305), 0xED7D31);
        assertTrue(left > 200 && right > 200);
        assertEquals(0, colored(shot, new Rect(56, 222, 250, 305), 0xED7D31));
        // no line of its own, its layout's or its master's: the box has no outline
        assertEquals(0, inked(shot, new Rect(50, 215, 750, 225)));
        // the oval (55, 55) to (252, 153) takes the theme's first fill in its fillRef's accent6
        assertTrue(colored(shot, new Rect(100, 80, 200, 130), 0x70AD47) > 4000);
        // the master's background: the theme's first background fill in bg2, which its clrMap
        // maps to lt2 (E7E6E6)
        assertTrue(colored(shot, new Rect(600, 330, 750, 400), 0xE7E6E6) > 9000);
    }

    @Test
    public void thePresentationsDefaultTextStyleIsKeptLevelByLevel() throws Exception {
        String presentation;
        try (ZipFile sample = new ZipFile("example/samples/sample.pptx")) {
            presentation = new String(sample.getInputStream(sample.getEntry("ppt/presentation.xml")).readAllBytes(), "UTF-8");
        }
        DocumentView view = openVariant(Map.of("ppt/presentation.xml", presentation.replace("</p:presentation>",
                "<p:defaultTextStyle><a:lvl1pPr><a:defRPr sz=\"2400\"/></a:lvl1pPr></p:defaultTextStyle></p:presentation>")), null);
        // level 1 goes under 805, its run properties under 220: 24 pt
        Defaults style = (Defaults) ((ElementHolder<?>) ((PresentationView) view.asView()).getContentView().getDocument()
                .getRelationshipsWriter().source.get(2229)).getElement();
        PropertyContainer level1 = (PropertyContainer) ((ElementHolder<?>) style.get(805)).getElement();
        PropertyContainer run = (PropertyContainer) ((ElementHolder<?>) level1.get(220)).getElement();
        assertEquals(2400, ((IntProperty) run.get(104)).getValue());
    }

    private DocumentView openVariant(Map<String, String> parts, byte[] png) throws Exception {
        return openVariant("example/samples/sample.pptx", parts, png);
    }

    /** Opens a deck with some parts replaced and one added (a picture), as a loaded view. */
    private DocumentView openVariant(String deck, Map<String, String> parts, byte[] png) throws Exception {
        File pptx = tmp.newFile();
        try (ZipFile sample = new ZipFile(deck);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(pptx))) {
            for (Enumeration<? extends ZipEntry> e = sample.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(parts.containsKey(entry.getName()) ? parts.get(entry.getName()).getBytes("UTF-8")
                        : sample.getInputStream(entry).readAllBytes());
                out.closeEntry();
            }
            if (png != null) {
                out.putNextEntry(new ZipEntry("ppt/media/image1.png"));
                out.write(png);
                out.closeEntry();
            }
        }
        DocumentView view = DocumentViewFactory.newPresentationView(RuntimeEnvironment.getApplication());
        PresentationController controller = (PresentationController) view.getController();
        controller.checkEncrypted(pptx);
        Events events = new Events();
        controller.loadFile(null, events);
        await(events);
        assertEquals("loaded", events.seen.get(events.seen.size() - 1));
        return view;
    }

    @Test
    public void aPictureShowsItsImage() throws Exception {
        Bitmap green = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xFF70AD47);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        green.compress(Bitmap.CompressFormat.PNG, 100, png);
        String slide;
        try (ZipFile sample = new ZipFile("example/samples/sample.pptx")) {
            slide = new String(sample.getInputStream(sample.getEntry("ppt/slides/slide1.xml")).readAllBytes(), "UTF-8");
        }
        DocumentView view = openVariant(Map.of(
                "ppt/slides/slide1.xml", slide.replace("</p:spTree>", "<p:pic><p:nvPicPr><p:cNvPr id=\"4\" name=\"Picture\"/><p:cNvPicPr/><p:nvPr/>"
                        + "</p:nvPicPr><p:blipFill><a:blip r:embed=\"rId2\"/><a:stretch><a:fillRect/></a:stretch></p:blipFill><p:spPr><a:xfrm>"
                        + "<a:off x=\"6000000\" y=\"3500000\"/><a:ext cx=\"3000000\" cy=\"2000000\"/></a:xfrm></p:spPr></p:pic></p:spTree>"),
                "ppt/slides/_rels/slide1.xml.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                        + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout\""
                        + " Target=\"../slideLayouts/slideLayout1.xml\"/><Relationship Id=\"rId2\""
                        + " Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/image\" Target=\"../media/image1.png\"/></Relationships>"),
                png.toByteArray());
        // the picture, stretched over (394, 230) to (590, 361)
        assertTrue(colored(draw(view.asView()), new Rect(400, 236, 585, 355), 0x70AD47) > 20000);
    }

    /** A rectangle shape with a solid fill, at x, y (EMU) of its parent's coordinates. */
    private static String filledBox(int id, long x, long y, long size, String rgb) {
        return "<p:sp><p:nvSpPr><p:cNvPr id=\"" + id + "\" name=\"Box\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr><p:spPr><a:xfrm><a:off x=\"" + x
                + "\" y=\"" + y + "\"/><a:ext cx=\"" + size + "\" cy=\"" + size + "\"/></a:xfrm><a:prstGeom prst=\"rect\"/><a:solidFill>"
                + "<a:srgbClr val=\"" + rgb + "\"/></a:solidFill></p:spPr></p:sp>";
    }

    @Test
    public void aGroupPlacesItsChildrenAndAConnectorDrawsItsLine() throws Exception {
        String slide;
        try (ZipFile sample = new ZipFile("example/samples/sample.pptx")) {
            slide = new String(sample.getInputStream(sample.getEntry("ppt/slides/slide1.xml")).readAllBytes(), "UTF-8");
        }
        // a group at (400, 225) to (700, 375) whose child space (chOff 1000000, chExt 2286000 x 1143000)
        // is scaled twice: a red box left, a blue box right; and a green 6 pt line at y = 394
        DocumentView view = openVariant(Map.of("ppt/slides/slide1.xml", slide.replace("</p:spTree>",
                "<p:grpSp><p:nvGrpSpPr><p:cNvPr id=\"5\" name=\"Group\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr><a:xfrm>"
                        + "<a:off x=\"6096000\" y=\"3429000\"/><a:ext cx=\"4572000\" cy=\"2286000\"/><a:chOff x=\"1000000\" y=\"1000000\"/>"
                        + "<a:chExt cx=\"2286000\" cy=\"1143000\"/></a:xfrm></p:grpSpPr>" + filledBox(6, 1000000, 1000000, 1143000, "FF0000")
                        + filledBox(7, 2143000, 1000000, 1143000, "0000FF") + "</p:grpSp><p:cxnSp><p:nvCxnSpPr><p:cNvPr id=\"8\" name=\"Line\"/>"
                        + "<p:cNvCxnSpPr/><p:nvPr/></p:nvCxnSpPr><p:spPr><a:xfrm><a:off x=\"1000000\" y=\"6000000\"/><a:ext cx=\"4000000\" cy=\"0\"/>"
                        + "</a:xfrm><a:prstGeom prst=\"line\"/><a:ln w=\"76200\"><a:solidFill><a:srgbClr val=\"00B050\"/></a:solidFill></a:ln>"
                        + "</p:spPr></p:cxnSp></p:spTree>")), null);
        Bitmap shot = draw(view.asView());
        assertTrue(colored(shot, new Rect(405, 230, 545, 370), 0xFF0000) > 18000);
        assertTrue(colored(shot, new Rect(555, 230, 695, 370), 0x0000FF) > 18000);
        assertEquals(0, colored(shot, new Rect(552, 150, 800, 450), 0xFF0000) + colored(shot, new Rect(300, 377, 800, 450), 0xFF0000));
        assertTrue(colored(shot, new Rect(70, 385, 325, 402), 0x00B050) > 700);
        assertEquals(0, colored(shot, new Rect(70, 300, 325, 385), 0x00B050));
    }

    @Test
    public void aCubeDrawsTheEdgesBetweenItsFaces() throws Exception {
        String slide;
        try (ZipFile sample = new ZipFile("example/samples/sample.pptx")) {
            slide = new String(sample.getInputStream(sample.getEntry("ppt/slides/slide1.xml")).readAllBytes(), "UTF-8");
        }
        // a cube at (400, 225) to (550, 375), its depth a quarter of that: the front face's top
        // edge runs at y = 262 from x = 400 to 512
        DocumentView view = openVariant(Map.of("ppt/slides/slide1.xml", slide.replace("</p:spTree>",
                "<p:sp><p:nvSpPr><p:cNvPr id=\"9\" name=\"Cube\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr><p:spPr><a:xfrm><a:off x=\"6096000\" y=\"3429000\"/>"
                        + "<a:ext cx=\"2286000\" cy=\"2286000\"/></a:xfrm><a:prstGeom prst=\"cube\"/><a:solidFill><a:srgbClr val=\"FFFF00\"/></a:solidFill>"
                        + "<a:ln w=\"25400\"><a:solidFill><a:srgbClr val=\"000000\"/></a:solidFill></a:ln></p:spPr></p:sp></p:spTree>")), null);
        Bitmap shot = draw(view.asView());
        assertTrue(colored(shot, new Rect(420, 280, 490, 360), 0xFFFF00) > 5000);
        assertTrue(inked(shot, new Rect(410, 258, 500, 267)) > 80);
    }

    /** A PowerPoint 97 deck of three slides, each with a text box and a filled ellipse; encrypted
     * (RC4 CryptoAPI) when a password is given. */
    private File writePpt(String password) throws Exception {
        HSLFSlideShow show = new HSLFSlideShow();
        for (int i = 0; i < 3; i++) {
            HSLFSlide slide = show.createSlide();
            HSLFTextBox box = slide.createTextBox();
            box.setText("Slide " + (i + 1));
            box.setAnchor(new Rectangle(50, 400, 300, 60));
            HSLFAutoShape ellipse = new HSLFAutoShape(ShapeType.ELLIPSE);
            ellipse.setAnchor(new Rectangle(100, 200, 200, 100));
            ellipse.setFillColor(new java.awt.Color(0x44, 0x72, 0xC4));
            slide.addShape(ellipse);
        }
        File ppt = tmp.newFile(password == null ? "deck.ppt" : "secret.ppt");
        Biff8EncryptionKey.setCurrentUserPassword(password);
        try (FileOutputStream out = new FileOutputStream(ppt)) {
            show.write(out);
        } finally {
            Biff8EncryptionKey.setCurrentUserPassword(null);
        }
        return ppt;
    }

    @Test
    public void opensABinaryPresentationAndDrawsItsSlides() throws Exception {
        File ppt = writePpt(null);
        DocumentView view = DocumentViewFactory.newPPTView(RuntimeEnvironment.getApplication());
        PresentationController controller = (PresentationController) view.getController();
        assertFalse(controller.checkEncrypted(ppt));
        Events events = new Events();
        controller.loadFile(null, events);
        await(events);
        assertEquals("loaded", events.seen.get(events.seen.size() - 1));
        assertEquals(3, controller.getPageCount());
        assertTrue(controller.gotoPage(3));

        // the 720x540 pt slide fills an 800x600 view: the ellipse at (111, 222) to (333, 333), the
        // text box at (55, 444) to (389, 511)
        View v = view.asView();
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 800, 600);
        Bitmap shot = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        assertTrue(filled(shot, new Rect(150, 250, 300, 300)) > 5000);
        assertTrue(inked(shot, new Rect(58, 447, 386, 508)) > 20);
    }

    /** A PowerPoint 97 deck whose master text styles and text run give an undefined colour (-1):
     * it loads and its text box is drawn in black. */
    @Test
    public void aBinaryDeckWithAnUndefinedTextColourDrawsItsTextBlack() throws Exception {
        HSLFSlideShow show = new HSLFSlideShow();
        HSLFTextBox box = show.createSlide().createTextBox();
        box.setText("Undefined colour");
        box.getTextParagraphs().get(0).getTextRuns().get(0).setFontColor(-1);
        box.setAnchor(new Rectangle(50, 400, 300, 60));
        TxMasterStyleAtom styles = show.getDocumentRecord().getEnvironment().getTxMasterStyleAtom();
        styles.getCharacterStyles().get(0).findByName("font.color").setValue(-1);
        styles.updateStyles();
        File ppt = tmp.newFile("undefined-colour.ppt");
        try (FileOutputStream out = new FileOutputStream(ppt)) {
            show.write(out);
        }
        DocumentView view = DocumentViewFactory.newPPTView(RuntimeEnvironment.getApplication());
        PresentationController controller = (PresentationController) view.getController();
        controller.checkEncrypted(ppt);
        Events events = new Events();
        controller.loadFile(null, events);
        await(events);
        assertEquals("loaded", events.seen.get(events.seen.size() - 1));
        assertTrue(inked(draw(view.asView()), new Rect(140, 333, 392, 383)) > 20);
    }

    /** A PowerPoint 97 deck whose slides show a footer but no date: the master's footer, centred
     * at the bottom, carries the text: (360, 540) to (460, 555) in an 800x600 view. */
    @Test
    public void aBinarySlideShowsItsFooterWithoutADate() throws Exception {
        HSLFSlideShow show = new HSLFSlideShow();
        show.createSlide();
        show.getSlideHeadersFooters().setFootersText("Footer text");
        show.getSlideHeadersFooters().setFooterVisible(true);
        File ppt = tmp.newFile("footer.ppt");
        try (FileOutputStream out = new FileOutputStream(ppt)) {
            show.write(out);
        }
        DocumentView view = DocumentViewFactory.newPPTView(RuntimeEnvironment.getApplication());
        view.getController().checkEncrypted(ppt);
        Events events = new Events();
        view.getController().loadFile(null, events);
        await(events);
        assertEquals("loaded", events.seen.get(events.seen.size() - 1));
        View v = view.asView();
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 800, 600);
        Bitmap shot = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        assertTrue(inked(shot, new Rect(300, 530, 500, 565)) > 80);
    }

    /** Pixels of one colour in an area, as the fills of the LibreOffice deck below give them. */
    private static int exactly(Bitmap b, Rect area, int rgb) {
        int n = 0;
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                n += (b.getPixel(x, y) & 0xFFFFFF) == rgb ? 1 : 0;
            }
        }
        return n;
    }

    /** Pixels of a line, grey or darker, in an area of white, red or pink ones. */
    private static int lined(Bitmap b, Rect area) {
        int n = 0;
        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                n += Color.red(b.getPixel(x, y)) < 200 ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * A deck made in LibreOffice Impress and saved by it as .ppt (soffice --headless --convert-to
     * ppt; gzipped, as LibreOffice writes a large preview into it): a title slide; a red rectangle,
     * a green ellipse and a bulleted list; a cream background, a 3x2 table and a PNG picture. Its
     * 16:9 slides fill an 800x450 view at about one pixel a point.
     */
    @Test
    public void opensALibreOfficePresentationAsItsMasterPlacesAndStylesIt() throws Exception {
        File ppt = tmp.newFile("deck.ppt");
        try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(
                new java.io.FileInputStream("src/test/resources/presentation/libreoffice-deck.ppt.gz"))) {
            Files.copy(in, ppt.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        File secret = tmp.newFile("secret.ppt");
        Biff8EncryptionKey.setCurrentUserPassword("Secret1");
        try (FileOutputStream out = new FileOutputStream(secret)) {
            new HSLFSlideShow(new java.io.FileInputStream(ppt)).write(out);
        } finally {
            Biff8EncryptionKey.setCurrentUserPassword(null);
        }
        for (File file : List.of(ppt, secret)) {
            DocumentView view = DocumentViewFactory.newPPTView(RuntimeEnvironment.getApplication());
            PresentationController controller = (PresentationController) view.getController();
            assertEquals(file == secret, controller.checkEncrypted(file));
            Events events = new Events();
            controller.loadFile(file == secret ? "Secret1" : null, events);
            await(events);
            assertEquals("loaded", events.seen.get(events.seen.size() - 1));
            assertEquals(3, controller.getPageCount());

            // the title (40, 18) to (760, 93) in the master's 44 pt, centred; the subtitle below it in
            // 32 pt, centred too; neither box has an outline
            Bitmap shot = draw(view.asView());
            assertTrue(inked(shot, new Rect(40, 18, 760, 93)) > 1500);
            assertEquals(0, inked(shot, new Rect(40, 18, 240, 93)) + inked(shot, new Rect(40, 104, 200, 363)));
            assertTrue(inked(shot, new Rect(200, 104, 600, 363)) > 1200);
            assertEquals(0, lined(shot, new Rect(35, 14, 765, 21)) + lined(shot, new Rect(35, 21, 45, 365)));

            // the red rectangle (440, 135) to (584, 225) without an outline; the list's bullets
            controller.gotoPage(2);
            shot = draw(view.asView());
            assertTrue(exactly(shot, new Rect(440, 135, 584, 225), 0xFF0000) > 12000);
            assertTrue(exactly(shot, new Rect(610, 140, 750, 220), 0x00B050) > 5000);
            assertEquals(0, lined(shot, new Rect(430, 128, 590, 232)));
            assertTrue(inked(shot, new Rect(55, 120, 63, 255)) >= 3);

            // the slide's own cream background, the table's cells and the picture (blue with yellow)
            controller.gotoPage(3);
            shot = draw(view.asView());
            assertTrue(exactly(shot, new Rect(0, 0, 800, 450), 0xFFF8DC) > 200000);
            assertTrue(exactly(shot, new Rect(64, 67, 424, 257), 0x729FCF) > 50000);
            assertTrue(exactly(shot, new Rect(480, 225, 736, 369), 0x2040C0) > 20000);
            assertTrue(exactly(shot, new Rect(480, 225, 736, 369), 0xFFC000) > 5000);
            view.destroy();
        }
    }

    /**
     * A deck made in LibreOffice Impress and saved by it as .pptx and as .ppt (soffice --headless
     * --convert-to; the .ppt gzipped): 16:9 slides; the first has speaker notes, whose notes master
     * has no notesStyle, an underlined run, and three lines at double line spacing (lnSpc 200%)
     * beside three at single; the second a green rectangle turned 45 degrees, an orange triangle
     * flipped upside down and a purple freeform arrowhead.
     */
    @Test
    public void aLibreOfficeDeckWithNotesSpacesItsLinesAndTurnsAndFlipsItsShapes() throws Exception {
        File pptx = new File("src/test/resources/presentation/libreoffice-notes-spacing-shapes.pptx");
        File ppt = tmp.newFile("notes-spacing-shapes.ppt");
        try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(
                new java.io.FileInputStream("src/test/resources/presentation/libreoffice-notes-spacing-shapes.ppt.gz"))) {
            Files.copy(in, ppt.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        for (File file : List.of(pptx, ppt)) {
            DocumentView view = DocumentViewFactory.newPresentationView(RuntimeEnvironment.getApplication());
            PresentationController controller = (PresentationController) view.getController();
            controller.checkEncrypted(file);
            Events events = new Events();
            controller.loadFile(null, events);
            await(events);
            assertEquals("loaded", events.seen.get(events.seen.size() - 1));
            assertEquals(2, controller.getPageCount());

            // both columns start at y = 210; the double-spaced one reaches below y = 280, the other not
            Bitmap shot = draw(view.asView());
            assertTrue(inked(shot, new Rect(30, 280, 300, 330)) > 50);
            assertEquals(0, inked(shot, new Rect(405, 272, 600, 330)));
            // the line under "mmmmmmmm", whose letters end above y = 52
            assertTrue(inked(shot, new Rect(405, 52, 545, 56)) > 100);

            // the rectangle's long side runs down to the right through its centre (640, 137); the
            // triangle's apex is at the bottom, in the middle of its box (30, 230) to (198, 398)
            controller.gotoPage(2);
            shot = draw(view.asView());
            assertEquals(400, exactly(shot, new Rect(670, 167, 690, 187), 0x00B050));
            assertEquals(0, exactly(shot, new Rect(590, 167, 610, 187), 0x00B050));
            assertEquals(200, exactly(shot, new Rect(108, 360, 118, 380), 0xFFC000));
            assertEquals(0, exactly(shot, new Rect(35, 365, 55, 385), 0xFFC000));
            // the freeform's left arm, in its box (257, 229) to (486, 400)
            assertEquals(400, exactly(shot, new Rect(320, 310, 340, 330), 0x7030A0));
            view.destroy();
        }
    }

    /** The LibreOffice deck's speaker notes with their run made bold and an italic run after it: each keeps its own style. */
    @Test
    public void boldAndItalicRunsOfTheSpeakerNotesKeepTheirStyle() throws Exception {
        String deck = "src/test/resources/presentation/libreoffice-notes-spacing-shapes.pptx";
        String notes;
        try (ZipFile zip = new ZipFile(deck)) {
            notes = new String(zip.getInputStream(zip.getEntry("ppt/notesSlides/notesSlide1.xml")).readAllBytes(), "UTF-8");
        }
        DocumentView view = openVariant(deck, Map.of("ppt/notesSlides/notesSlide1.xml", notes.replace("<a:rPr b=\"0\"", "<a:rPr b=\"1\"")
                .replace("</a:r><a:endParaRPr", "</a:r><a:r><a:rPr i=\"1\" lang=\"en-US\"/><a:t>, italic</a:t></a:r><a:endParaRPr")), null);
        SpannableStringBuilder note = ((PresentationView) view.asView()).getContentView().getNote();
        assertEquals("Speaker notes, italic\n", note.toString());
        assertEquals(Typeface.BOLD, note.getSpans(0, 13, StyleSpan.class)[0].getStyle());
        StyleSpan[] italic = note.getSpans(13, 21, StyleSpan.class);
        assertEquals(1, italic.length);
        assertEquals(Typeface.ITALIC, italic[0].getStyle());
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
