package com.lanrobex.office.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;

import com.lanrobex.office.pdf.core.PDFCore;
import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.DocumentViewFactory;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.PageViewController;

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
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class PDFDocumentViewTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Records what a LoadListener hears, in order. */
    static final class Events implements LoadListener {
        final List<String> seen = new ArrayList<>();
        public void onProgressChanged(int progress) { seen.add("progress " + progress); }
        public void onWrongPassword() { seen.add("wrong password"); }
        public void onError(String message, Throwable e) { seen.add("error " + message); }
        public void onDocumentLoaded() { seen.add("loaded"); }
    }

    @Test
    public void opensPagesAndDrawsThemFromTheFactory() throws Exception {
        File pdf = writePdf(tmp.newFile("two.pdf"), "", "[0 0 612 792]", "[0 0 842 595]");
        DocumentView view = DocumentViewFactory.newPDFView(RuntimeEnvironment.getApplication());
        DocumentViewController controller = view.getController();
        PageViewController pages = (PageViewController) controller;
        List<Integer> changes = new ArrayList<>();
        pages.setPageChangedListener(changes::add);

        assertFalse(controller.checkEncrypted(pdf));
        Events events = new Events();
        controller.loadFile(null, events);
        assertEquals(List.of("progress 0", "progress 100", "loaded"), events.seen);
        assertEquals(2, pages.getPageCount());
        assertEquals(612f / 792f, controller.getPrintPageAspectRatio(1), 1e-4);
        assertEquals(842f / 595f, controller.getPrintPageAspectRatio(2), 1e-4);

        View v = view.asView();
        v.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 300, 400);
        Bitmap shot = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        assertEquals(Color.WHITE, shot.getPixel(150, 200));
        assertTrue(shot.getPixel(0, 0) != Color.WHITE && Color.alpha(shot.getPixel(0, 0)) == 255);

        controller.goToBottom();
        assertEquals(792 - 400, controller.getScrollY());
        assertEquals(612 - 300, controller.getMaxScrollX());
        controller.zoomIn();
        assertEquals((int) (792 * 1.25f) - 400, controller.getMaxScrollY());

        assertTrue(pages.nextPage());
        assertFalse(pages.nextPage());
        assertTrue(pages.prevPage());
        assertEquals(List.of(1, 2, 1), changes);
        view.destroy();
    }

    @Test
    public void passwordPathOfAnEncryptedPdf() throws Exception {
        File pdf = writeEncryptedPdf(tmp.newFile("locked.pdf"), "secret");
        DocumentViewController controller = DocumentViewFactory.newPDFView(RuntimeEnvironment.getApplication()).getController();
        assertTrue(controller.checkEncrypted(pdf));

        Events wrong = new Events();
        controller.loadFile("guess", wrong);
        assertEquals(List.of("wrong password"), wrong.seen);
        assertEquals(0, ((PageViewController) controller).getPageCount());

        Events right = new Events();
        controller.loadFile("secret", right);
        assertEquals("loaded", right.seen.get(right.seen.size() - 1));
        assertEquals(1, ((PageViewController) controller).getPageCount());
    }

    /**
     * A4, A5 landscape and Letter pages that LibreOffice saved from a .fodt, rewritten by
     * {@code qpdf --object-streams=generate --encrypt secret owner 128 --use-aes=y --}: the trailer
     * is a cross-reference stream's dictionary and the pages sit in an AES-encrypted object stream.
     */
    @Test
    public void readsPagesFromAnAesEncryptedObjectStream() throws Exception {
        File pdf = new File("src/test/resources/pdf/libreoffice-qpdf-aes-object-streams.pdf");
        DocumentViewController controller = DocumentViewFactory.newPDFView(RuntimeEnvironment.getApplication()).getController();
        assertTrue(controller.checkEncrypted(pdf));
        Events events = new Events();
        controller.loadFile("secret", events);
        assertEquals(List.of("progress 0", "progress 100", "loaded"), events.seen);
        assertEquals(3, ((PageViewController) controller).getPageCount());
        assertEquals(595.3f / 841.89f, controller.getPrintPageAspectRatio(1), 1e-4);
        assertEquals(595.3f / 419.56f, controller.getPrintPageAspectRatio(2), 1e-4);
        assertEquals(612f / 792f, controller.getPrintPageAspectRatio(3), 1e-4);
    }

    @Test
    public void coreClampsPageNumbersAndRejectsOtherFiles() throws Exception {
        File pdf = writePdf(tmp.newFile("clamp.pdf"), "", "[0 0 100 200]", "[0 0 300 400]");
        PDFCore core = new PDFCore(RuntimeEnvironment.getApplication(), pdf.getPath());
        assertEquals(2, core.countPages());
        assertEquals(new PointF(300, 400), core.getPageSize(7));
        assertEquals(new PointF(100, 200), core.getPageSize(-3));
        assertEquals(0, core.textLines(0).length);

        File text = tmp.newFile("note.pdf");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a pdf".getBytes(StandardCharsets.US_ASCII));
        }
        // the error names the file, whether it is no PDF or missing
        for (File refused : new File[] {text, new File(tmp.getRoot(), "missing.pdf")}) {
            try {
                DocumentViewFactory.newPDFView(RuntimeEnvironment.getApplication()).getController().checkEncrypted(refused);
                throw new AssertionError(refused + " opened as a PDF");
            } catch (java.io.IOException expected) {
                assertEquals("The document at " + refused.getPath() + " cannot be opened", expected.getMessage());
            }
        }
    }

    static File writePdf(File file, String trailerExtra, String... mediaBoxes) throws Exception {
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < mediaBoxes.length; i++) {
            kids.append(3 + i).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + mediaBoxes.length + " >>");
        for (String box : mediaBoxes) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox " + box + " >>");
        }
        return write(file, objects, trailerExtra);
    }

    static File write(File file, List<String> objects, String trailerExtra) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            out.write(((i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        int start = out.size();
        out.write((xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R " + trailerExtra
                + " >>\nstartxref\n" + start + "\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        try (FileOutputStream f = new FileOutputStream(file)) {
            out.writeTo(f);
        }
        return file;
    }

    private static final byte[] PAD = hex("28BF4E5E4E758A4164004E56FFFA01082E2E00B6D0683E802F0CA9FE6453697A");

    /** A one-page PDF under the standard security handler, revision 3, 128-bit RC4. */
    static File writeEncryptedPdf(File file, String userPassword) throws Exception {
        byte[] id = hex("0123456789ABCDEF0123456789ABCDEF");
        byte[] owner = new byte[32];
        for (int i = 0; i < 32; i++) {
            owner[i] = (byte) (7 * i + 3);
        }
        int permissions = -4;
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] pw = userPassword.getBytes(StandardCharsets.ISO_8859_1);
        md5.update(pw);
        md5.update(PAD, 0, 32 - pw.length);
        md5.update(owner);
        md5.update(new byte[] {(byte) permissions, (byte) (permissions >> 8), (byte) (permissions >> 16), (byte) (permissions >> 24)});
        md5.update(id);
        byte[] key = md5.digest();
        for (int i = 0; i < 50; i++) {
            key = md5.digest(key);
        }
        md5.update(PAD);
        byte[] u = md5.digest(id);
        for (int i = 0; i < 20; i++) {
            byte[] k = key.clone();
            for (int j = 0; j < k.length; j++) {
                k[j] ^= i;
            }
            Cipher rc4 = Cipher.getInstance("ARCFOUR");
            rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "ARCFOUR"));
            u = rc4.doFinal(u);
        }
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 /MediaBox [0 0 200 300] >>");
        objects.add("<< /Type /Page /Parent 2 0 R >>");
        objects.add("<< /Filter /Standard /V 2 /R 3 /Length 128 /P " + permissions + " /O <" + toHex(owner)
                + "> /U <" + toHex(u) + toHex(new byte[16]) + "> >>");
        return write(file, objects, "/Encrypt 4 0 R /ID [<" + toHex(id) + "> <" + toHex(id) + ">]");
    }

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static String toHex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x));
        }
        return s.toString();
    }
}
