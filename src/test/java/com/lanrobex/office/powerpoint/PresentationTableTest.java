package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewFactory;
import com.lanrobex.sdk.PresentationController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * A slide saved by LibreOffice Impress (a flat .fodp converted with soffice --convert-to pptx):
 * a 3x2 table whose header row is filled 4472C4, in a frame at (360000, 360000) EMU, 4320000 by
 * 1080000, and below it a text box of two bulleted paragraphs (a 150 % "•") and two numbered
 * ones (arabicPeriod). In an 800x450 view the table spans (31, 31) to (409, 126), each row 47
 * high and each column 126 wide; the bulleted lines lie at y 190 to 241, the numbered ones at
 * 241 to 290.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentationTableTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String SAVED = "src/test/resources/presentation/table-and-lists.pptx";

    private static final String SLIDE = "ppt/slides/slide1.xml";

    /** Opens the saved file with each part in edits changed (pairs of the text to find and the text
     * to put in its place) and the parts in added added, and draws its slide in an 800x450 view. */
    private Bitmap open(Map<String, String[]> edits, Map<String, String> added) throws Exception {
        File pptx = tmp.newFile();
        try (ZipFile saved = new ZipFile(SAVED); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(pptx))) {
            for (Enumeration<? extends ZipEntry> e = saved.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                String part = new String(saved.getInputStream(entry).readAllBytes(), "UTF-8");
                String[] edit = edits.getOrDefault(entry.getName(), new String[0]);
                for (int i = 0; i < edit.length; i += 2) {
                    part = part.replace(edit[i], edit[i + 1]);
                }
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(part.getBytes("UTF-8"));
                out.closeEntry();
            }
            for (Map.Entry<String, String> part : added.entrySet()) {
                out.putNextEntry(new ZipEntry(part.getKey()));
                out.write(part.getValue().getBytes("UTF-8"));
                out.closeEntry();
            }
        }
        DocumentView view = DocumentViewFactory.newPresentationView(RuntimeEnvironment.getApplication());
        PresentationController controller = (PresentationController) view.getController();
        controller.checkEncrypted(pptx);
        PresentationJobTest.Events events = new PresentationJobTest.Events();
        controller.loadFile(null, events);
        PresentationJobTest.await(events);
        assertEquals("loaded", events.seen.get(events.seen.size() - 1));
        View v = view.asView();
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 800, 450);
        Bitmap shot = Bitmap.createBitmap(800, 450, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        return shot;
    }

    /** Pixels of a colour in an area; rgb -1 counts the text's near black. */
    private static int count(Bitmap b, int rgb, int left, int top, int right, int bottom) {
        int n = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                int c = b.getPixel(x, y);
                if (rgb == -1 ? Color.alpha(c) > 200 && Math.max(Color.red(c), Math.max(Color.green(c), Color.blue(c))) < 80
                        : Math.abs(Color.red(c) - Color.red(rgb)) < 8 && Math.abs(Color.green(c) - Color.green(rgb)) < 8
                        && Math.abs(Color.blue(c) - Color.blue(rgb)) < 8) n++;
            }
        }
        return n;
    }

    @Test
    public void aTableShowsItsCellsTextWidthsHeightsAndFills() throws Exception {
        Bitmap shot = open(Map.of(), Map.of());
        // the header row (y 31 to 78) is filled over the frame's width, the second row not at all
        assertTrue(count(shot, 0x4472C4, 33, 33, 407, 77) > 12000);
        assertEquals(0, count(shot, 0x4472C4, 0, 80, 800, 450) + count(shot, 0x4472C4, 411, 0, 800, 450));
        // each cell's text inside its column and row (Name Count Note, Apples 12 red), after the
        // cell's left margin (90000 EMU, 8 pixels)
        for (int column = 0; column != 3; column++) {
            int left = 31 + 126 * column;
            assertTrue(count(shot, -1, left, 31, left + 126, 78) > 20);
            assertTrue(count(shot, -1, left, 79, left + 126, 126) > 20);
            assertEquals(0, count(shot, -1, left, 31, left + 6, 126));
        }
        assertEquals(0, count(shot, -1, 0, 126, 800, 188));
    }

    @Test
    public void aFrameWithGraphicFrameLocksOpens() throws Exception {
        // as PowerPoint writes every table's frame
        Bitmap shot = open(Map.of(SLIDE, new String[] { "<p:cNvGraphicFramePr/>",
                "<p:cNvGraphicFramePr><a:graphicFrameLocks noGrp=\"1\"/></p:cNvGraphicFramePr>" }), Map.of());
        assertTrue(count(shot, 0x4472C4, 33, 33, 407, 77) > 12000);
    }

    @Test
    public void aTableStyleFillsTheRowsOfItsParts() throws Exception {
        // the cells' own fills dropped: the presentation's style fills the first row green and the
        // whole table orange
        String id = "{5C22544A-7EE6-4342-B048-85BDC9FD1C3A}";
        String a = "xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\"";
        Bitmap shot = open(Map.of(
                SLIDE, new String[] { "<a:tblPr></a:tblPr>", "<a:tblPr firstRow=\"1\" bandRow=\"1\"><a:tableStyleId>" + id
                        + "</a:tableStyleId></a:tblPr>", "<a:solidFill><a:srgbClr val=\"4472c4\"/></a:solidFill></a:tcPr>", "</a:tcPr>",
                        "<a:noFill/></a:tcPr>", "</a:tcPr>" },
                "ppt/_rels/presentation.xml.rels", new String[] { "</Relationships>", "<Relationship Id=\"rId99\" Type=\""
                        + "http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles\" Target=\"tableStyles.xml\"/></Relationships>" }),
                Map.of("ppt/tableStyles.xml", "<a:tblStyleLst " + a + " def=\"" + id + "\"><a:tblStyle styleId=\"" + id + "\" styleName=\"Test\">"
                        + "<a:wholeTbl><a:tcTxStyle><a:fontRef idx=\"minor\"/><a:schemeClr val=\"dk1\"/></a:tcTxStyle><a:tcStyle>"
                        + "<a:fill><a:solidFill><a:srgbClr val=\"FFC000\"/></a:solidFill></a:fill></a:tcStyle></a:wholeTbl>"
                        + "<a:firstRow><a:tcTxStyle b=\"on\"/><a:tcStyle><a:fill><a:solidFill><a:srgbClr val=\"00B050\"/></a:solidFill></a:fill>"
                        + "</a:tcStyle></a:firstRow></a:tblStyle></a:tblStyleLst>"));
        assertTrue(count(shot, 0x00B050, 33, 33, 407, 77) > 12000);
        assertTrue(count(shot, 0xFFC000, 33, 81, 407, 124) > 12000);
    }

    @Test
    public void bulletsAndNumbersShowBeforeTheirParagraphsInTheirSize() throws Exception {
        Bitmap saved = open(Map.of(), Map.of());
        int bullets = count(saved, -1, 31, 190, 409, 241);
        int numbers = count(saved, -1, 31, 241, 409, 290);
        int plain = count(open(Map.of(SLIDE, new String[] { "<a:buChar char=\"•\"/>", "<a:buNone/>" }), Map.of()),
                -1, 31, 190, 409, 241);
        assertTrue(bullets > plain + 30);
        int unnumbered = count(open(Map.of(SLIDE, new String[] { "<a:buAutoNum type=\"arabicPeriod\"/>", "<a:buNone/>" }),
                Map.of()), -1, 31, 241, 409, 290);
        assertTrue(numbers > unnumbered + 30);
        // at 50 % instead of 150 % the bullets take less ink
        int small = count(open(Map.of(SLIDE, new String[] { "<a:buSzPct val=\"150000\"/>", "<a:buSzPct val=\"50000\"/>" }),
                Map.of()), -1, 31, 190, 409, 241);
        assertTrue(bullets > small + 25);
    }

    /**
     * Numbered from 23 in small letters, the two numbered paragraphs show "w." and "x." before
     * their text, as the same lines with these letters written out; numbered from 243 in Hebrew
     * letters, the slide draws.
     */
    @Test
    public void lettersAndHebrewNumbersGoOnInTheirAlphabetsOrder() throws Exception {
        Bitmap numbered = open(Map.of(SLIDE, new String[] { "<a:buAutoNum type=\"arabicPeriod\"/>",
                "<a:buAutoNum type=\"alphaLcPeriod\" startAt=\"23\"/>" }), Map.of());
        Bitmap written = open(Map.of(SLIDE, new String[] { "<a:buAutoNum type=\"arabicPeriod\"/>", "<a:buNone/>",
                "<a:t>Counted</a:t>", "<a:t>w.Counted</a:t>", "<a:t>Counted again</a:t>", "<a:t>x.Counted again</a:t>" }), Map.of());
        assertEquals(count(written, -1, 31, 241, 409, 266), count(numbered, -1, 31, 241, 409, 266));
        assertEquals(count(written, -1, 31, 266, 409, 290), count(numbered, -1, 31, 266, 409, 290));
        open(Map.of(SLIDE, new String[] { "<a:buAutoNum type=\"arabicPeriod\"/>",
                "<a:buAutoNum type=\"hebrew2Minus\" startAt=\"243\"/>" }), Map.of());
    }

    /**
     * The saved slide without its table, with a numbered paragraph at level 2 after "Counted", saved
     * by LibreOffice as .ppt (gzipped): "1. Counted", "1. Deeper", then "Counted again" goes on
     * counting its own level, so its number "2." takes more ink than the "1." two lines above it.
     */
    @Test
    public void aNumberAfterADeeperLevelGoesOnCountingItsOwnLevel() throws Exception {
        File ppt = tmp.newFile("nested.ppt");
        try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(
                new java.io.FileInputStream("src/test/resources/presentation/nested-numbers.ppt.gz"))) {
            java.nio.file.Files.copy(in, ppt.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        DocumentView view = DocumentViewFactory.newPPTView(RuntimeEnvironment.getApplication());
        PresentationController controller = (PresentationController) view.getController();
        controller.checkEncrypted(ppt);
        PresentationJobTest.Events events = new PresentationJobTest.Events();
        controller.loadFile(null, events);
        PresentationJobTest.await(events);
        assertEquals("loaded", events.seen.get(events.seen.size() - 1));
        View v = view.asView();
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 800, 450);
        Bitmap shot = Bitmap.createBitmap(800, 450, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        int first = count(shot, -1, 70, 240, 95, 266);
        assertTrue(first > 20);
        assertTrue(count(shot, -1, 70, 285, 95, 311) > first + 10);
    }
}
