package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewFactory;
import com.lanrobex.sdk.PresentationController;
import com.lanrobex.shapes.Bar3DChart2;
import com.lanrobex.shapes.ChartConverter;
import com.lanrobex.shapes.ChartHandler;
import com.lanrobex.shapes.ChartSpace;
import com.lanrobex.shapes.LegendPosition;
import com.lanrobex.shapes.PackagePart;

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

import javax.xml.parsers.SAXParserFactory;

/**
 * A slide's graphic frame that holds a chart part (c:chartSpace) shows the chart: bar, pie, line and
 * bar-of-pie charts with their titles and legends; a 3-D bar chart, which needs GL, is converted.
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

    /**
     * Charts that LibreOffice Impress wrote, cached values in the chart parts and no workbook: slide 1
     * a pie (1, 1, 2), slide 2 a line chart (Ann 2, 8, 5; Bob 1, 3, 6), slide 3 a bar chart (One 2, 8;
     * Two 4, 6; Three 6, 4), slide 4 a 3-D bar chart (One 2, 8; Two 4, 6); each with a title and a
     * legend on the right, in frames at (57, 57) to (628, 400) of an 800x450 view. Made by inserting
     * the charts through Impress's UNO API and storing as "Impress MS PowerPoint 2007 XML".
     */
    private static final File CHARTS = new File("src/test/resources/presentation/charts.pptx");

    private static final int BLUE = 0x004586, ORANGE = 0xFF420E, YELLOW = 0xFFD320, GREEN = 0x00B050;

    /** Pixels of a colour in an area. */
    private static int colored(Bitmap b, int rgb, int left, int right, int top, int bottom) {
        int n = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                int c = b.getPixel(x, y);
                if (Math.abs(Color.red(c) - Color.red(rgb)) < 20 && Math.abs(Color.green(c) - Color.green(rgb)) < 20
                        && Math.abs(Color.blue(c) - Color.blue(rgb)) < 20) n++;
            }
        }
        return n;
    }

    /** Pixels of text (opaque, near black) in an area. */
    private static int inked(Bitmap b, int left, int right, int top, int bottom) {
        int n = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                int c = b.getPixel(x, y);
                if (Color.alpha(c) > 200 && Math.max(Color.red(c), Math.max(Color.green(c), Color.blue(c))) < 60) n++;
            }
        }
        return n;
    }

    /** The sample presentation with its first slide holding a frame of this chart part. */
    private File withChart(String chart) throws Exception {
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
            out.write(chart.getBytes("UTF-8"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("ppt/charts/_rels/chart1.xml.rels")); // where the workbook would be
            out.write("<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\"/>".getBytes("UTF-8"));
            out.closeEntry();
        }
        return pptx;
    }

    /** A slide of the presentation opened from the factory, drawn in an 800x450 view. */
    private static Bitmap draw(File pptx, int slide) throws Exception {
        DocumentView view = DocumentViewFactory.newPresentationView(RuntimeEnvironment.getApplication());
        PresentationController controller = (PresentationController) view.getController();
        controller.checkEncrypted(pptx);
        PresentationJobTest.Events events = new PresentationJobTest.Events();
        controller.loadFile(null, events);
        PresentationJobTest.await(events);
        assertEquals("loaded", events.seen.get(events.seen.size() - 1));
        assertTrue(controller.gotoPage(slide));

        View v = view.asView();
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 800, 450);
        Bitmap shot = Bitmap.createBitmap(800, 450, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        return shot;
    }

    @Test
    public void aBarChartInAGraphicFrameIsDrawn() throws Exception {
        Bitmap shot = draw(withChart(CHART), 1);
        // two columns in the frame, at (66, 66) to (459, 328), the second (8) four times as tall as the first (2);
        // none beside or below the frame
        int left = colored(shot, GREEN, 66, 262, 66, 350);
        int right = colored(shot, GREEN, 262, 490, 66, 350);
        assertTrue(left > 2000);
        assertEquals(4.0, right / (double) left, 0.2);
        assertEquals(0, colored(shot, GREEN, 0, 800, 0, 66) + colored(shot, GREEN, 490, 800, 0, 450) + colored(shot, GREEN, 0, 800, 350, 450));
    }

    /** A bar's outline is closed: across the tall column (x 334 to 433) both its left and its right edge are stroked (grey). */
    @Test
    public void aBarsOutlineHasBothSides() throws Exception {
        Bitmap shot = draw(withChart(CHART), 1);
        int edges = 0;
        boolean onEdge = false;
        for (int x = 300; x < 470; x++) {
            int c = shot.getPixel(x, 200);
            int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            boolean grey = Math.max(r, Math.max(g, b)) < 170 && Math.abs(r - g) < 40 && Math.abs(g - b) < 40;
            if (grey && !onEdge) edges++;
            onEdge = grey;
        }
        assertEquals(2, edges);
    }

    /** Values -2 and -8: the value axis ends at 0, not a step above it, so the columns hang from the plot's top. */
    @Test
    public void negativeColumnsHangFromTheTopOfThePlot() throws Exception {
        Bitmap shot = draw(withChart(CHART.replace("<c:v>2</c:v>", "<c:v>-2</c:v>").replace("<c:v>8</c:v>", "<c:v>-8</c:v>")), 1);
        int left = colored(shot, GREEN, 66, 262, 66, 350);
        int right = colored(shot, GREEN, 262, 490, 66, 350);
        assertEquals(4.0, right / (double) left, 0.2);
        assertTrue(colored(shot, GREEN, 66, 262, 66, 100) > 1000);
        assertTrue(colored(shot, GREEN, 262, 490, 66, 100) > 1000);
    }

    /** The pie's slices share its area as their values, 1:1:2; the title above and each category in the legend. */
    @Test
    public void aPieChartIsDrawnWithItsSlicesTitleAndLegend() throws Exception {
        Bitmap shot = draw(CHARTS, 1);
        int north = colored(shot, BLUE, 57, 530, 57, 400);
        assertTrue(north > 5000);
        assertEquals(1.0, colored(shot, ORANGE, 57, 530, 57, 400) / (double) north, 0.1);
        assertEquals(2.0, colored(shot, YELLOW, 57, 530, 57, 400) / (double) north, 0.2);
        assertTrue(inked(shot, 250, 450, 57, 80) > 30);
        for (int rgb : new int[] { BLUE, ORANGE, YELLOW }) {
            assertTrue(colored(shot, rgb, 530, 640, 150, 300) > 50);
        }
        assertTrue(inked(shot, 560, 640, 150, 300) > 100);
    }

    /** Each series as a line of its colour, its line in the legend; nothing beyond the frame. */
    @Test
    public void aLineChartIsDrawnWithItsLinesTitleAndLegend() throws Exception {
        Bitmap shot = draw(CHARTS, 2);
        assertTrue(colored(shot, BLUE, 57, 530, 57, 420) > 300);
        assertTrue(colored(shot, ORANGE, 57, 530, 57, 420) > 300);
        assertTrue(inked(shot, 250, 450, 57, 80) > 30);
        assertTrue(colored(shot, BLUE, 530, 640, 150, 300) > 30);
        assertTrue(colored(shot, ORANGE, 530, 640, 150, 300) > 30);
        assertEquals(0, colored(shot, BLUE, 0, 800, 0, 57) + colored(shot, BLUE, 640, 800, 0, 450));
    }

    /** Three series over two categories: the legend names the three series, with their fills. */
    @Test
    public void aBarChartShowsItsTitleAndEachSeriesInTheLegend() throws Exception {
        Bitmap shot = draw(CHARTS, 3);
        assertTrue(inked(shot, 250, 450, 57, 80) > 30);
        for (int rgb : new int[] { BLUE, ORANGE, YELLOW }) {
            assertTrue(colored(shot, rgb, 57, 530, 80, 420) > 5000);
            assertTrue(colored(shot, rgb, 530, 640, 150, 300) > 50);
        }
    }

    /** The 3-D bar chart part as the converter gives it to its GL renderer: its series, axes, gaps, title and legend. */
    @Test
    public void a3DBarChartIsConvertedWithItsAxesTitleAndLegend() throws Exception {
        ChartHandler handler = new ChartHandler();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        try (ZipFile pptx = new ZipFile(CHARTS)) {
            factory.newSAXParser().parse(pptx.getInputStream(pptx.getEntry("ppt/charts/chart4.xml")), handler);
        }
        PackagePart part = new PackagePart(null);
        part.setContent(handler);
        Bar3DChart2 chart = (Bar3DChart2) new ChartConverter(null, null, null)
                .convert((ChartSpace) part.getContent(), null, "3-D", null, null);
        assertArrayEquals(new double[][] { { 2, 8 }, { 4, 6 } }, chart.getSeries().getValueMatrix());
        assertArrayEquals(new String[] { "One", "Two" }, chart.getSeries().getSeriesNames());
        assertEquals(35130129, chart.findValueAxis().getAxisId());
        assertEquals(24952936, chart.findCategoryAxis().getAxisId());
        assertEquals(100, chart.getGapWidth());
        assertEquals(Bar3DChart2.BarShape.Box, chart.getShape());
        assertEquals("Depth", chart.getTitle().getTitle());
        assertEquals(LegendPosition.Right, chart.getAxisSpec().getPosition());
    }

    /**
     * Bar of pie: 5, 3, 1 and 1 with the last two (split by position, 2) in the bar: a pie of 5, 3
     * and their sum 2 at the frame's left, the bar of 1 and 1 at its right.
     */
    private static final String BAR_OF_PIE = "<c:chartSpace " + C + "><c:chart><c:plotArea><c:layout/>"
            + "<c:ofPieChart><c:ofPieType val=\"bar\"/><c:varyColors val=\"1\"/><c:ser><c:idx val=\"0\"/><c:order val=\"0\"/>"
            + point(0, "004586") + point(1, "FF420E") + point(2, "FFD320") + point(3, "00B050")
            + "<c:cat><c:strLit><c:ptCount val=\"4\"/><c:pt idx=\"0\"><c:v>A</c:v></c:pt><c:pt idx=\"1\"><c:v>B</c:v></c:pt>"
            + "<c:pt idx=\"2\"><c:v>C</c:v></c:pt><c:pt idx=\"3\"><c:v>D</c:v></c:pt></c:strLit></c:cat>"
            + "<c:val><c:numLit><c:ptCount val=\"4\"/><c:pt idx=\"0\"><c:v>5</c:v></c:pt><c:pt idx=\"1\"><c:v>3</c:v></c:pt>"
            + "<c:pt idx=\"2\"><c:v>1</c:v></c:pt><c:pt idx=\"3\"><c:v>1</c:v></c:pt></c:numLit></c:val></c:ser>"
            + "<c:gapWidth val=\"100\"/><c:splitType val=\"pos\"/><c:splitPos val=\"2\"/><c:secondPieSize val=\"75\"/>"
            + "</c:ofPieChart></c:plotArea></c:chart></c:chartSpace>";

    private static String point(int index, String rgb) {
        return "<c:dPt><c:idx val=\"" + index + "\"/><c:spPr><a:solidFill><a:srgbClr val=\"" + rgb + "\"/></a:solidFill></c:spPr></c:dPt>";
    }

    @Test
    public void aBarOfPieChartIsDrawn() throws Exception {
        Bitmap shot = draw(withChart(BAR_OF_PIE), 1);
        int a = colored(shot, BLUE, 57, 300, 57, 400);
        assertTrue(a > 5000);
        assertEquals(0.6, colored(shot, ORANGE, 57, 300, 57, 400) / (double) a, 0.05);
        assertEquals(0.4, colored(shot, YELLOW, 57, 300, 57, 400) / (double) a, 0.05);
        assertTrue(colored(shot, BLUE, 300, 470, 57, 400) > 500);
        assertTrue(colored(shot, ORANGE, 300, 470, 57, 400) > 500);
        assertEquals(0, colored(shot, YELLOW, 300, 470, 57, 400) + colored(shot, BLUE, 470, 800, 0, 450));
    }
}
