package com.lanrobex.office.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewFactory;
import com.lanrobex.sdk.LoadListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Pictures in a .docx opened through DocumentViewFactory.newWordView: the view draws the
 * picture's own pixels once the image loader has decoded it.
 */
@RunWith(RobolectricTestRunner.class)
public class WordPictureTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The view drawing that the last bluePixels call counted. */
    private Bitmap lastShot;

    /** The picture's relationship target in word/_rels/document.xml.rels. */
    private String imageTarget = "media/image1.png";

    /** A 100 pt square picture (rId1) in the DrawingML picture form. */
    private static final String GRAPHIC = "<wp:extent cx=\"1270000\" cy=\"1270000\"/><wp:docPr id=\"1\" name=\"Picture 1\"/>"
            + "<a:graphic><a:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/picture\"><pic:pic>"
            + "<pic:nvPicPr><pic:cNvPr id=\"0\" name=\"image1.png\"/><pic:cNvPicPr/></pic:nvPicPr>"
            + "<pic:blipFill><a:blip r:embed=\"rId1\"/><a:stretch><a:fillRect/></a:stretch></pic:blipFill>"
            + "<pic:spPr><a:xfrm><a:off x=\"0\" y=\"0\"/><a:ext cx=\"1270000\" cy=\"1270000\"/></a:xfrm>"
            + "<a:prstGeom prst=\"rect\"><a:avLst/></a:prstGeom></pic:spPr></pic:pic></a:graphicData></a:graphic>";

    @Test
    public void showsAnInlinePicture() throws Exception {
        assertTrue(bluePixels("<wp:inline>" + GRAPHIC + "</wp:inline>") > 100 * 100);
    }

    @Test
    public void showsAPictureWhoseTargetIsAnAbsolutePartName() throws Exception {
        imageTarget = "/word/media/image1.png";
        assertTrue(bluePixels("<wp:inline>" + GRAPHIC + "</wp:inline>") > 100 * 100);
    }

    @Test
    public void showsAPictureAnchoredWithSquareWrapping() throws Exception {
        assertTrue(bluePixels("<wp:anchor simplePos=\"0\" relativeHeight=\"1\" behindDoc=\"0\" locked=\"0\""
                + " layoutInCell=\"1\" allowOverlap=\"1\"><wp:simplePos x=\"0\" y=\"0\"/>"
                + "<wp:positionH relativeFrom=\"column\"><wp:posOffset>0</wp:posOffset></wp:positionH>"
                + "<wp:positionV relativeFrom=\"paragraph\"><wp:posOffset>0</wp:posOffset></wp:positionV>"
                + GRAPHIC.replace("<wp:docPr", "<wp:wrapSquare wrapText=\"bothSides\"/><wp:docPr") + "</wp:anchor>") > 100 * 100);
    }

    @Test
    public void showsAPictureAnchoredWithThroughWrapping() throws Exception {
        assertTrue(bluePixels("<wp:anchor simplePos=\"0\" relativeHeight=\"1\" behindDoc=\"0\" locked=\"0\""
                + " layoutInCell=\"1\" allowOverlap=\"1\"><wp:simplePos x=\"0\" y=\"0\"/>"
                + "<wp:positionH relativeFrom=\"column\"><wp:posOffset>0</wp:posOffset></wp:positionH>"
                + "<wp:positionV relativeFrom=\"paragraph\"><wp:posOffset>0</wp:posOffset></wp:positionV>"
                + GRAPHIC.replace("<wp:docPr", "<wp:wrapThrough wrapText=\"bothSides\"><wp:wrapPolygon edited=\"0\">"
                + "<wp:start x=\"0\" y=\"0\"/><wp:lineTo x=\"0\" y=\"21600\"/><wp:lineTo x=\"21600\" y=\"21600\"/>"
                + "<wp:lineTo x=\"21600\" y=\"0\"/><wp:lineTo x=\"0\" y=\"0\"/></wp:wrapPolygon></wp:wrapThrough><wp:docPr")
                + "</wp:anchor>") > 100 * 100);
    }

    @Test
    public void showsAVmlPicture() throws Exception {
        assertTrue(bluePixelsOfRun("<w:pict><v:shape id=\"_x0000_i1025\" type=\"#_x0000_t75\" style=\"width:100pt;height:100pt\">"
                + "<v:imagedata r:id=\"rId1\" o:title=\"\"/></v:shape></w:pict>") > 100 * 100);
    }

    /**
     * The 1-inch blue picture of link-list-break-picture.doc, saved by LibreOffice (soffice
     * --convert-to doc from a flat ODT), whose PICF and picture sit in the Data stream.
     */
    @Test
    public void showsAPictureOfABinaryDocument() throws Exception {
        File doc = tmp.newFile("picture.doc");
        Files.copy(Paths.get("src/test/resources/word/link-list-break-picture.doc"), doc.toPath(), StandardCopyOption.REPLACE_EXISTING);
        assertTrue(bluePixelsOf(doc) > 100 * 100);
    }

    /**
     * text-boxes.docx: LibreOffice (soffice --convert-to docx from a flat ODT) saved "Before" and a
     * blue drawing text box, which it writes as mc:AlternateContent with a VML v:rect fallback;
     * python-docx added a VML text box holding a red picture, a non-breaking and a soft hyphen and
     * a break, then a red picture wider than the view.
     */
    @Test
    public void showsTextBoxesAndAPictureWiderThanTheView() throws Exception {
        File doc = tmp.newFile("text-boxes.docx");
        Files.copy(Paths.get("src/test/resources/word/text-boxes.docx"), doc.toPath(), StandardCopyOption.REPLACE_EXISTING);
        assertTrue(bluePixelsOf(doc) > 100);
    }

    private int bluePixels(String drawing) throws Exception {
        return bluePixelsOfRun("<w:drawing>" + drawing + "</w:drawing>");
    }

    /** Opens a .docx whose first paragraph holds {@code run} (a w:drawing or w:pict) showing a blue PNG; counts the blue pixels drawn. */
    private int bluePixelsOfRun(String run) throws Exception {
        return bluePixelsOf(docx("<w:p><w:r><w:t>Picture:</w:t></w:r><w:r>" + run
                + "</w:r></w:p><w:p><w:r><w:t>After.</w:t></w:r></w:p>"));
    }

    /** Opens the file in a Word view as a host does; counts the blue pixels drawn. */
    private int bluePixelsOf(File docx) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DocumentView view = DocumentViewFactory.newWordView(host, null);
        host.setContentView(view.asView());
        shadowOf(Looper.getMainLooper()).idle();
        view.getController().checkEncrypted(docx);
        List<String> events = new ArrayList<>();
        view.getController().loadFile(null, new LoadListener() {
            public void onProgressChanged(int progress) { }
            public void onWrongPassword() { events.add("wrong password"); }
            public void onError(String message, Throwable e) { events.add("error"); }
            public void onDocumentLoaded() { events.add("loaded"); }
        });
        View v = view.asView();
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        int blue = 0;
        // The first draw asks the image loader for the picture; a later one draws it.
        for (int i = 0; i < 100 && blue == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (events.contains("loaded")) {
                v.draw(new Canvas(shot));
                for (int x = 0; x < shot.getWidth(); x++) {
                    for (int y = 0; y < shot.getHeight(); y++) {
                        if (shot.getPixel(x, y) == Color.BLUE) blue++;
                    }
                }
            }
        }
        assertEquals(List.of("loaded"), events);
        lastShot = shot;
        return blue;
    }

    private File docx(String body) throws Exception {
        Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        blue.compress(Bitmap.CompressFormat.PNG, 100, png);
        String rels = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">";
        String type = " Type=\"http://schemas.openxmlformats.org/";
        File file = tmp.newFile("picture.docx");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            put(zip, "[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Default Extension=\"xml\" ContentType=\"application/xml\"/><Default Extension=\"png\" ContentType=\"image/png\"/>"
                    + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/>"
                    + "<Override PartName=\"/docProps/core.xml\" ContentType=\"application/vnd.openxmlformats-package.core-properties+xml\"/></Types>");
            put(zip, "_rels/.rels", rels
                    + "<Relationship Id=\"rId1\"" + type + "officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/>"
                    + "<Relationship Id=\"rId2\"" + type + "package/2006/relationships/metadata/core-properties\" Target=\"docProps/core.xml\"/></Relationships>");
            put(zip, "docProps/core.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<cp:coreProperties xmlns:cp=\"http://schemas.openxmlformats.org/package/2006/metadata/core-properties\"/>");
            put(zip, "word/document.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><w:document"
                    + " xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\""
                    + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\""
                    + " xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\""
                    + " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
                    + " xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\""
                    + " xmlns:v=\"urn:schemas-microsoft-com:vml\" xmlns:o=\"urn:schemas-microsoft-com:office:office\"><w:body>" + body + "</w:body></w:document>");
            put(zip, "word/_rels/document.xml.rels", rels
                    + "<Relationship Id=\"rId1\"" + type + "officeDocument/2006/relationships/image\" Target=\"" + imageTarget + "\"/></Relationships>");
            zip.putNextEntry(new ZipEntry("word/media/image1.png"));
            zip.write(png.toByteArray());
        }
        return file;
    }

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void placesAnAnchoredPictureAtItsPositionOffsets() throws Exception {
        // 25 pt right of the column and 60 pt below the paragraph: a quarter and three fifths of
        // the 100 pt picture's side.
        assertTrue(bluePixels("<wp:anchor simplePos=\"0\" relativeHeight=\"1\" behindDoc=\"0\" locked=\"0\""
                + " layoutInCell=\"1\" allowOverlap=\"1\"><wp:simplePos x=\"0\" y=\"0\"/>"
                + "<wp:positionH relativeFrom=\"column\"><wp:posOffset>317500</wp:posOffset></wp:positionH>"
                + "<wp:positionV relativeFrom=\"paragraph\"><wp:posOffset>762000</wp:posOffset></wp:positionV>"
                + GRAPHIC.replace("<wp:docPr", "<wp:wrapSquare wrapText=\"bothSides\"/><wp:docPr") + "</wp:anchor>") > 100 * 100);
        int left = lastShot.getWidth(), top = lastShot.getHeight(), right = 0;
        for (int x = 0; x < lastShot.getWidth(); x++) {
            for (int y = 0; y < lastShot.getHeight(); y++) {
                if (lastShot.getPixel(x, y) == Color.BLUE) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x + 1);
                }
            }
        }
        // No blue at the column and paragraph origin: the picture starts past its offsets.
        int side = right - left;
        assertTrue(left >= side / 4 && top >= side / 2);
    }
}
