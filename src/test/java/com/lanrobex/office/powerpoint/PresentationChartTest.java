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
 * A slide's graphic frame that holds a chart part (c:chartSpace with a bar chart) shows the chart.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentationChartTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String C = "xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" "
            + "xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" "
            + "xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"";

    /** Two categories, one green series of 2 and 8: the value axis runs 0 to 9. */
    private static final String CHART = "<c:chartSpace " + C + "><c:chart><c:plotArea><c:layout/>"
            + "<c:barChart><c:barDir val=\"col\"/><c:grouping val=\"clustered\"/><c:ser><c:idx val=\"0\"/><c:order val=\"0\"/>"
            + "<c:spPr><a:solidFill><a:srgbClr val=\"00B050\"/></a:solidFill></c:spPr>"
            + "<c:cat><c:strRef><c:f>Sheet1!$A$2:$A$3</c:f><c:strCache><c:ptCount val=\"2\"/>"
            + "<c:pt idx=\"0\"><c:v>A</c:v></c:pt><c:pt idx=\"1\"><c:v>B</c:v></c:pt></c:strCache></c:strRef></c:cat>"
            + "<c:val><c:numRef><c:f>Sheet1!$B$2:$B$3</c:f><c:numCache><c:formatCode>General</c:formatCode><c:ptCount val=\"2\"/>"
            + "<c:pt idx=\"0\"><c:v>2</c:v></c:pt><c:pt idx=\"1\"><c:v>8</c:v></c:pt></c:numCache></c:numRef></c:val></c:ser>"
            + "<c:gapWidth val=\"100\"/><c:axId val=\"1\"/><c:axId val=\"2\"/></c:barChart>"
            + "<c:catAx><c:axId val=\"1\"/><c:scaling><c:orientation val=\"minMax\"/></c:scaling><c:axPos val=\"b\"/>"
            + "<c:crossAx val=\"2\"/><c:crosses val=\"autoZero\"/></c:catAx>"
            + "<c:valAx><c:axId val=\"2\"/><c:scaling><c:orientation val=\"minMax\"/></c:scaling><c:axPos val=\"l\"/>"
            + "<c:crossAx val=\"1\"/><c:crosses val=\"autoZero\"/></c:valAx></c:plotArea></c:chart></c:chartSpace>";

    /** The frame is at (1M, 1M) EMU, 6M by 4M: at (66, 66) to (459, 328) in an 800x450 view. */
    private static final String SLIDE = "<p:sld xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" "
            + "xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" "
            + "xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"><p:cSld><p:spTree>"
            + "<p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>"
            + "<p:graphicFrame><p:nvGraphicFramePr><p:cNvPr id=\"4\" name=\"Chart\"/><p:cNvGraphicFramePr/><p:nvPr/></p:nvGraphicFramePr>"
            + "<p:xfrm><a:off x=\"1000000\" y=\"1000000\"/><a:ext cx=\"6000000\" cy=\"4000000\"/></p:xfrm>"
            + "<a:graphic><a:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/chart\">"
            + "<c:chart xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" r:id=\"rId2\"/></a:graphicData></a:graphic>"
            + "</p:graphicFrame></p:spTree></p:cSld></p:sld>";

    private static final String RELS = "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
            + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout\" Target=\"../slideLayouts/slideLayout1.xml\"/>"
            + "<Relationship Id=\"rId2\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart\" Target=\"../charts/chart1.xml\"/>"
            + "</Relationships>";

    /** Pixels of the series fill, 00B050, in an area. */
    private static int green(Bitmap b, int left, int right, int top, int bottom) {
        int n = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                int c = b.getPixel(x, y);
                if (Color.red(c) < 20 && Math.abs(Color.green(c) - 0xB0) < 20 && Math.abs(Color.blue(c) - 0x50) < 20) n++;
            }
        }
        return n;
    }

    @Test
    public void aBarChartInAGraphicFrameIsDrawn() throws Exception {
        Map<String, String> parts = Map.of("ppt/slides/slide1.xml", SLIDE, "ppt/slides/_rels/slide1.xml.rels", RELS);
        File pptx = tmp.newFile("chart.pptx");
        try (ZipFile sample = new ZipFile("example/samples/sample.pptx");
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(pptx))) {
            for (Enumeration<? extends ZipEntry> e = sample.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(parts.containsKey(entry.getName()) ? parts.get(entry.getName()).getBytes("UTF-8")
                        : sample.getInputStream(entry).readAllBytes());
                out.closeEntry();
            }
            out.putNextEntry(new ZipEntry("ppt/charts/chart1.xml"));
            out.write(CHART.getBytes("UTF-8"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("ppt/charts/_rels/chart1.xml.rels")); // where the workbook would be
            out.write("<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\"/>".getBytes("UTF-8"));
            out.closeEntry();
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
        // two columns in the frame, at (66, 66) to (459, 328), the second (8) four times as tall as the first (2);
        // none beside or below the frame
        int left = green(shot, 66, 262, 66, 350);
        int right = green(shot, 262, 490, 66, 350);
        assertTrue(left > 2000);
        assertEquals(4.0, right / (double) left, 0.2);
        assertEquals(0, green(shot, 0, 800, 0, 66) + green(shot, 490, 800, 0, 450) + green(shot, 0, 800, 350, 450));
    }
}
