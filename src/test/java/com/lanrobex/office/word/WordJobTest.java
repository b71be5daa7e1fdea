package com.lanrobex.office.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.DocumentViewFactory;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.WordViewController;
import com.lanrobex.shapes.BorderProperty;
import com.lanrobex.shapes.CellProperties2;
import com.lanrobex.shapes.ColorProperty;
import com.lanrobex.shapes.FlipState;
import com.lanrobex.shapes.MenuItemClickListener;
import com.lanrobex.shapes.OleDocumentReader;
import com.lanrobex.shapes.ParagraphFormat2;
import com.lanrobex.shapes.RunStyle;
import com.lanrobex.shapes.ShapeBase;
import com.lanrobex.shapes.Table;
import com.lanrobex.shapes.TableBorderProperties;
import com.lanrobex.shapes.TableCell;
import com.lanrobex.shapes.TextContent;
import com.lanrobex.shapes.TextSpan;
import com.lanrobex.shapes.WordView;

import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Word documents opened through DocumentViewFactory.newWordView, as a host does: checkEncrypted,
 * loadFile, then drawing, scrolling, zooming, selecting and copying through the controller.
 */
@RunWith(RobolectricTestRunner.class)
public class WordJobTest {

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

    private Activity host;
    private DocumentView view;
    private boolean encrypted;

    /**
     * Opens {@code file} in a new Word view shown by a host Activity, checkEncrypted first; waits
     * for the first event that is not progress.
     */
    private Events open(File file, Map<String, String> options, String password) throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        view = DocumentViewFactory.newWordView(host, options);
        host.setContentView(view.asView());
        shadowOf(Looper.getMainLooper()).idle(); // laid out at the window's size before loading
        encrypted = view.getController().checkEncrypted(file);
        Events events = new Events();
        view.getController().loadFile(password, events);
        for (int i = 0; i < 500 && (events.seen.isEmpty() || events.seen.get(events.seen.size() - 1).equals("progress")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    private WordViewController controller() {
        return (WordViewController) view.getController();
    }

    /** The text up to the end, where goToBottom puts the caret (before the last paragraph mark). */
    private String text() {
        controller().goToBottom();
        return controller().getPlainText(0, controller().getSelectionEnd());
    }

    /** Dark pixels in what the view draws, in the rows from top to bottom. */
    private int inked(int top, int bottom) {
        View v = view.asView();
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        int n = 0;
        for (int x = 0; x < shot.getWidth(); x++) {
            for (int y = top; y < Math.min(bottom, shot.getHeight()); y++) {
                if (Color.red(shot.getPixel(x, y)) < 128 && Color.alpha(shot.getPixel(x, y)) > 128) n++;
            }
        }
        return n;
    }

    private int inked() {
        return inked(0, Integer.MAX_VALUE);
    }

    @Test
    public void opensTheSampleDocxDrawsItAndSelectsAndCopiesItsText() throws Exception {
        File docx = tmp.newFile("sample.docx");
        Files.copy(Paths.get("example/samples/sample.docx"), docx.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Events events = open(docx, null, null);
        assertFalse(encrypted);
        assertEquals("progress", events.seen.get(0));
        assertEquals("loaded", events.seen.get(events.seen.size() - 1));
        assertEquals("Hello bold\nA second paragraph.", text());
        // two lines: the runs of the first paragraph share one line, nothing is drawn below
        assertTrue(inked(0, 80) > 50);
        assertEquals(0, inked(80, 180));

        WordViewController word = controller();
        assertEquals(List.of("Start"), word.listBookmarks());
        word.goToBookmark("Start");
        assertEquals(0, word.getSelectionStart());
        assertEquals(10, word.getSelectionEnd());
        assertTrue(word.getSpanStyle(6, 10).bold);
        assertFalse(Boolean.TRUE.equals(word.getSpanStyle(0, 5).bold));

        List<String> copied = new ArrayList<>();
        word.setInternalCopyListener(copied::add);
        List<String> selections = new ArrayList<>();
        word.setSelectionListener(() -> selections.add("changed"));
        assertTrue(word.setSelection(11, 17));
        assertEquals(List.of("changed"), selections);
        // the copy item of the selection menu
        new MenuItemClickListener.WordMenuListener1((WordView) view.asView(), host).onItemClick(0);
        assertEquals(List.of("A seco"), copied);

        // Unlicensed, the view is read-only: editing and saving are refused.
        WordViewController.SpanStyle italic = new WordViewController.SpanStyle();
        italic.italic = true;
        assertThrows(UnsupportedOperationException.class, () -> word.setSpanStyle(0, 5, italic));
        assertThrows(UnsupportedOperationException.class, word::canUndo);
        assertThrows(UnsupportedOperationException.class, word::isDocumentDirty);
    }

    @Test
    public void listsNoBookmarksBeforeADocumentIsLoaded() throws Exception {
        view = DocumentViewFactory.newWordView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        assertEquals(List.of(), controller().listBookmarks());
    }

    /**
     * Files as common writers save them, with settings, numbering and styles parts, a table, a
     * bullet list, bold and italic runs and a bookmark: python-docx.docx by Debian's python3-docx
     * (with a theme part and a table style), libreoffice.docx by {@code soffice --headless
     * --convert-to docx} from HTML (tab stops, cell borders, no theme part).
     */
    @Test
    public void opensDocxFilesSavedByCommonWriters() throws Exception {
        for (String name : List.of("python-docx.docx", "libreoffice.docx")) {
            File docx = tmp.newFile(name);
            Files.copy(Paths.get("src/test/resources/word", name), docx.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            assertEquals(name, "loaded", last(open(docx, null, null)));
            assertEquals("Plain bold and italic\nFirst item\nSecond item\nR1C1\nR1C2\nR2C1\nR2C2\nAfter the table.", text());
            assertTrue(controller().getSpanStyle(6, 10).bold);
            assertTrue(controller().getSpanStyle(15, 21).italic);
            assertEquals(List.of("Start"), controller().listBookmarks());
            assertTrue(inked() > 50);
        }
    }

    /** The list items of libreoffice.docx take a Symbol-font bullet, level text U+F0B7. */
    @Test
    public void symbolFontBulletsGetTheUnicodeBullet() throws Exception {
        File docx = tmp.newFile("bullets.docx");
        Files.copy(Paths.get("src/test/resources/word/libreoffice.docx"), docx.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        assertEquals("loaded", last(open(docx, null, null)));
        TextContent story = ((WordView) view.asView()).getWordDoc();
        assertEquals("\u2022", story.getNumberLabel(22, new int[] {1})); // "First item"
    }

    /**
     * The list items of python-docx.docx take their numbering from their paragraph style: List
     * Bullet's pPr holds the numPr, and its list level the indents (left 360, hanging 360).
     */
    @Test
    public void listParagraphStylesNumberAndIndentTheirParagraphs() throws Exception {
        File docx = tmp.newFile("list-style.docx");
        Files.copy(Paths.get("src/test/resources/word/python-docx.docx"), docx.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        assertEquals("loaded", last(open(docx, null, null)));
        TextContent story = ((WordView) view.asView()).getWordDoc();
        assertFalse(story.getParagraph(0).hasNumbering());
        ParagraphFormat2 item = story.getParagraph(22); // "First item"
        assertTrue(item.hasNumbering());
        assertEquals("\u2022", story.getNumberLabel(22, new int[] {1}));
        assertTrue(item.getLeftIndent() > 0);
        assertEquals(-item.getLeftIndent(), item.getFirstLineIndent());
    }

    /**
     * lists.doc: "Plain text", two "List Bullet" and two "List Number" items, whose lists come
     * from the .doc list tables; saved by LibreOffice (soffice --convert-to doc) from a python-docx
     * document using those styles.
     */
    @Test
    public void docListTablesNumberAndIndentTheirParagraphs() throws Exception {
        File doc = tmp.newFile("lists.doc");
        Files.copy(Paths.get("src/test/resources/word/lists.doc"), doc.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        assertEquals("loaded", last(open(doc, null, null)));
        TextContent story = ((WordView) view.asView()).getWordDoc();
        assertFalse(story.getParagraph(0).hasNumbering());
        ParagraphFormat2 item = story.getParagraph(11); // "First item"
        assertTrue(item.hasNumbering());
        assertEquals("\u2022", story.getNumberLabel(11, new int[] {1}));
        assertEquals("1.", story.getNumberLabel(34, new int[] {1})); // "Number one"
        assertTrue(item.getLeftIndent() > 0);
        assertEquals(-item.getLeftIndent(), item.getFirstLineIndent());
    }

    /**
     * The paragraphs of python-docx.docx take the document defaults' spacing (pPrDefault: 200
     * twips after, line 276 auto, that is 1.15 lines).
     */
    @Test
    public void paragraphsTakeTheDocumentDefaultSpacing() throws Exception {
        File docx = tmp.newFile("defaults.docx");
        Files.copy(Paths.get("src/test/resources/word/python-docx.docx"), docx.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        assertEquals("loaded", last(open(docx, null, null)));
        ParagraphFormat2 plain = ((WordView) view.asView()).getWordDoc().getParagraph(0);
        assertEquals(0, plain.getSpaceBefore());
        assertTrue(plain.getSpaceAfter() > 0);
        assertEquals(ParagraphFormat2.LineSpacingRule.MULTIPLIER, plain.getLineSpacingRule());
        assertEquals(1.15f, plain.getLineSpacingMultiplier(), 0.01f);
    }

    /**
     * link-list-break-picture.docx and .doc: "See the link here." with a hyperlink, a list numbered
     * from 5 ("Fifth", "Sixth"), "Line one" and "Line two" parted by a line break, and a picture;
     * made by LibreOffice (soffice --convert-to docx, doc) from a flat ODT holding them.
     */
    @Test
    public void listsCountFromTheirStartValue() throws Exception {
        for (String name : List.of("link-list-break-picture.docx", "link-list-break-picture.doc")) {
            WordView word = openShipped(name);
            TextContent story = word.getWordDoc();
            assertEquals(name, "5.", story.getNumberLabel(19, word.layoutEngine.findLine(19).lineStarts)); // Fifth
            assertEquals(name, "6.", story.getNumberLabel(25, word.layoutEngine.findLine(25).lineStarts)); // Sixth
        }
    }

    /**
     * A line break (Shift+Enter) in link-list-break-picture.docx and .doc starts a new line, where
     * the caret and the selection of its text show.
     */
    @Test
    public void lineBreaksStartANewLine() throws Exception {
        for (String name : List.of("link-list-break-picture.docx", "link-list-break-picture.doc")) {
            WordView word = openShipped(name);
            android.graphics.Rect one = new android.graphics.Rect();
            android.graphics.Rect two = new android.graphics.Rect();
            word.layoutEngine.getCursorRect(31, one, word.getWordDoc(), word.renderer); // Line one
            word.layoutEngine.getCursorRect(40, two, word.getWordDoc(), word.renderer); // Line two
            assertTrue(name, two.top >= one.bottom);
            assertEquals(name, one.left, two.left);
            // the selection of "Line two" is marked on its own line
            List<android.graphics.Rect> marked = new ArrayList<>();
            word.layoutEngine.getRects(new TextSpan(40, 48), marked, word.getWordDoc(), word.renderer);
            assertTrue(name, marked.get(0).top >= one.bottom);
        }
    }

    /** The hyperlink of link-list-break-picture.docx and .doc shows in its Hyperlink character style. */
    @Test
    public void hyperlinksShowInTheirCharacterStyle() throws Exception {
        for (String name : List.of("link-list-break-picture.docx", "link-list-break-picture.doc")) {
            openShipped(name);
            WordViewController.SpanStyle link = controller().getSpanStyle(4, 12); // "the link"
            assertEquals(name, Integer.valueOf(0xFF000080), link.textColor);
            assertTrue(name, link.underline);
            assertEquals(name, Integer.valueOf(Color.BLACK), controller().getSpanStyle(0, 3).textColor);
        }
    }

    /**
     * The 160 px picture of link-list-break-picture.docx dragged across its own side edge to 40 px
     * wide, then across its top edge to 30 px high, as the resize handle applies them: the view
     * flips it each way, and undoing both gives it back.
     */
    @Test
    public void undoingFlippingResizesGivesThePictureBack() throws Exception {
        WordView word = openShipped("link-list-break-picture.docx");
        RunStyle picture = word.getWordDoc().getTextStyle(58);
        ShapeBase shape = word.getWordDoc().document.getShape(picture.getShapeId());
        FlipState across = new FlipState();
        across.flipType = FlipState.FlipType.HORIZONTAL_FLIP;
        word.applyBorderAt(picture, across, 40, 160);
        assertTrue(shape.isFlipHorizontal());
        assertEquals(40, shape.getWidth());
        FlipState up = new FlipState();
        up.flipType = FlipState.FlipType.VERTICAL_FLIP;
        word.applyBorderAt(picture, up, 40, 30);
        assertTrue(shape.isFlipHorizontal() && shape.isFlipVertical());
        assertEquals(30, shape.getHeight());
        word.undo();
        word.undo();
        assertFalse(shape.isFlipHorizontal() || shape.isFlipVertical());
        assertEquals(160, shape.getWidth());
        assertEquals(160, shape.getHeight());
    }

    /**
     * dashed-underline.docx, made by Debian's python3-docx: "Dashed underline", underlined with
     * dashes, which leave gaps in the line under the text.
     */
    @Test
    public void aDashedUnderlineLeavesGaps() throws Exception {
        openShipped("dashed-underline.docx");
        View v = view.asView();
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        int line = 0; // the lowest row drawn in, the underline's
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                if (Color.red(shot.getPixel(x, y)) < 128) line = y;
            }
        }
        int gaps = 0;
        for (int x = 1; x < shot.getWidth(); x++) {
            if (Color.red(shot.getPixel(x - 1, line)) < 230 && Color.red(shot.getPixel(x, line)) >= 230) gaps++;
        }
        assertTrue(gaps > 10);
    }

    /** Opens a file of src/test/resources/word as a host does; it must load. */
    private WordView openShipped(String name) throws Exception {
        File file = tmp.newFile(name);
        Files.copy(Paths.get("src/test/resources/word", name), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        assertEquals(name, "loaded", last(open(file, null, null)));
        return (WordView) view.asView();
    }

    /**
     * run-effects.docx and .doc: "plain strike double caps small under x2 emboss engrave wide",
     * each word in its effect (x2 a superscript 2, wide letter-spaced 1 mm); made by LibreOffice
     * (soffice --convert-to docx, doc) from a flat ODT holding them.
     */
    @Test
    public void runEffectsReadTheirOwnProperties() throws Exception {
        for (String name : List.of("run-effects.docx", "run-effects.doc")) {
            File file = tmp.newFile(name);
            Files.copy(Paths.get("src/test/resources/word", name), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            assertEquals(name, "loaded", last(open(file, null, null)));
            TextContent story = ((WordView) view.asView()).getWordDoc();
            WordViewController word = controller();
            assertTrue(word.getSpanStyle(6, 12).strikethrough); // strike
            assertFalse(word.getSpanStyle(6, 12).underline);
            assertTrue(story.getTextStyle(13).hasStrikethrough()); // double
            assertFalse(story.getTextStyle(13).isSingleStrikethrough());
            assertFalse(word.getSpanStyle(13, 19).underline);
            assertTrue(story.getTextStyle(20).isAllCaps()); // caps
            assertFalse(story.getTextStyle(20).hasStrikethrough());
            assertTrue(story.getTextStyle(25).isSmallCaps()); // small
            assertFalse(story.getTextStyle(25).hasStrikethrough());
            assertTrue(word.getSpanStyle(31, 36).underline); // under
            assertTrue(story.getTextStyle(38).isSuperscript()); // 2
            assertTrue(story.getTextStyle(38).getLargeSize() < story.getTextStyle(36).getLargeSize());
            assertTrue(story.getTextStyle(40).isEmboss()); // emboss
            assertFalse(story.getTextStyle(40).isEngrave());
            assertTrue(story.getTextStyle(47).isEngrave()); // engrave
            assertFalse(story.getTextStyle(47).isEmboss());
            assertEquals(57, story.getTextStyle(55).getCharSpacing()); // wide, in twips
        }
    }

    /**
     * strike-off.docx by Debian's python3-docx: "plain off single", "off" with strike and dstrike
     * false, "single" with strike true and dstrike false.
     */
    @Test
    public void aFalseStrikeOrDoubleStrikeTurnsItOff() throws Exception {
        openShipped("strike-off.docx");
        TextContent story = ((WordView) view.asView()).getWordDoc();
        assertFalse(story.getTextStyle(7).hasStrikethrough()); // off
        assertTrue(story.getTextStyle(12).hasStrikethrough()); // single
        assertTrue(story.getTextStyle(12).isSingleStrikethrough());
    }

    /**
     * vml-shapes.docx by Debian's python3-docx: "Before", a pict that defines the shape type
     * _x0000_t75 and holds a shape of the type #_x0000_t202 it doesn't define (with adj and a
     * style), then without a style a shape of the type _x0000_t75 with adj and a border colour, a
     * rect and a polyline; "After".
     */
    @Test
    public void aShapeOfAnUndefinedShapeTypeStillOpens() throws Exception {
        openShipped("vml-shapes.docx");
        assertEquals("Before\n\uE008\uE008\uE008\uE008\nAfter", text()); // U+E008 stands for a shape
    }

    /** VML shapes of vml-shapes.docx without a style sit inline, and the text after them lays out. */
    @Test
    public void shapesWithoutAStyleSitInline() throws Exception {
        WordView word = openShipped("vml-shapes.docx");
        android.graphics.Rect before = new android.graphics.Rect();
        android.graphics.Rect after = new android.graphics.Rect();
        word.layoutEngine.getCursorRect(0, before, word.getWordDoc(), word.renderer);
        word.layoutEngine.getCursorRect(12, after, word.getWordDoc(), word.renderer); // After
        assertTrue(after.top > before.bottom);
    }

    /**
     * text-box-inset.docx by Debian's python3-docx: "Before", a yellow VML text box 200pt wide
     * whose inset is 72pt on the left and 0 elsewhere, holding "Boxed"; "After".
     */
    @Test
    public void aTextBoxSetsItsTextInByItsLeftInset() throws Exception {
        openShipped("text-box-inset.docx");
        View v = view.asView();
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, bottom = -1, text = Integer.MAX_VALUE;
        for (int y = 0; y < shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                if (shot.getPixel(x, y) == Color.YELLOW) { left = Math.min(left, x); top = Math.min(top, y); bottom = y; }
            }
        }
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x < shot.getWidth(); x++) {
                if (Color.red(shot.getPixel(x, y)) < 128) text = Math.min(text, x);
            }
        }
        // The box is 60pt high, so 72pt is 1.2 times its height in pixels.
        assertTrue(text < shot.getWidth() && text - left > (bottom - top) * 11 / 10);
    }

    @Test
    public void scrollsAndZoomsALongTextAndStartsAtTheGivenScale() throws Exception {
        File txt = tmp.newFile("long.txt");
        StringBuilder lines = new StringBuilder();
        for (int i = 1; i <= 80; i++) {
            lines.append("Line ").append(i).append(" of a long plain text\n");
        }
        Files.write(txt.toPath(), lines.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals("loaded", last(open(txt, null, null)));
        WordViewController word = controller();
        int maxY = word.getMaxScrollY();
        assertTrue(maxY > view.asView().getHeight());
        List<Boolean> scrollEnds = new ArrayList<>();
        word.setPageScrollListener(scrollEnds::add);
        word.scrollTo(0, maxY + 1000, false);
        assertEquals(maxY, word.getScrollY());
        // scrolled far down, the window still shows the unlicensed mark (red) over the text
        View window = host.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        int red = 0;
        for (int x = 0; x < shot.getWidth(); x++) {
            for (int y = 0; y < shot.getHeight(); y++) {
                if (Color.red(shot.getPixel(x, y)) > 200 && Color.green(shot.getPixel(x, y)) < 80) red++;
            }
        }
        assertTrue(red > 200);
        word.scrollTo(0, 120, true); // animated: the listener hears where it ends
        Canvas frame = new Canvas(shot);
        for (int i = 0; i < 20 && scrollEnds.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            window.draw(frame); // each frame moves the scroll on (computeScroll)
        }
        assertEquals(120, word.getScrollY());
        assertEquals(List.of(true), scrollEnds);
        word.goToTop();
        assertEquals(0, word.getSelectionStart());
        word.goToBottom();
        assertEquals(lines.length() - 1, word.getSelectionEnd());

        word.zoomIn(); // lays the text out again behind a progress dialog
        for (int i = 0; i < 200 && word.getMaxScrollY() <= maxY; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(word.getMaxScrollY() > maxY);

        open(txt, Map.of(DocumentViewController.Options.OPTIONS_DEFAULT_SCALE, "1.5"), null);
        assertTrue(controller().getMaxScrollY() > maxY);
    }

    /**
     * A word longer than a line whose last letter carries a combining accent (a character of no
     * width) is broken over lines: the text loads and its end lies below its start.
     */
    @Test
    public void aWordLongerThanALineEndingInACombiningAccentBreaksOverLines() throws Exception {
        File txt = tmp.newFile("long-word.txt");
        String word = "x".repeat(300) + "e\u0301";
        Files.write(txt.toPath(), word.getBytes(StandardCharsets.UTF_8));
        assertEquals("loaded", last(open(txt, Map.of(DocumentViewController.Options.OPTIONS_DEFAULT_ENCODING, "UTF-8"), null)));
        assertEquals(word, text());
        WordView shown = (WordView) view.asView();
        android.graphics.Rect first = new android.graphics.Rect();
        android.graphics.Rect end = new android.graphics.Rect();
        shown.layoutEngine.getCursorRect(0, first, shown.getWordDoc(), shown.renderer);
        shown.layoutEngine.getCursorRect(word.length(), end, shown.getWordDoc(), shown.renderer);
        assertTrue(end.top >= first.bottom);
    }

    /**
     * long-bookmark.docx, made by Debian's python3-docx: 60 paragraphs, a bookmark NearEnd over
     * the 57th. Going to the bottom, to the bookmark and to the top scrolls the caret or the
     * bookmark's text into view, in the frames drawn after the call.
     */
    @Test
    public void goingToTheBottomABookmarkOrTheTopScrollsItIntoView() throws Exception {
        WordView shown = openShipped("long-bookmark.docx");
        WordViewController word = controller();
        assertTrue(word.getMaxScrollY() > 10 * shown.getHeight());
        android.graphics.Rect caret = new android.graphics.Rect();
        word.goToBottom();
        drawFrames();
        shown.layoutEngine.getCursorRect(word.getSelectionEnd(), caret, shown.getWordDoc(), shown.renderer);
        assertTrue(caret.top >= word.getScrollY() && caret.bottom <= word.getScrollY() + shown.getHeight());

        word.goToBookmark("NearEnd");
        drawFrames();
        assertEquals("Paragraph 57 of a long document.", word.getPlainText(word.getSelectionStart(), word.getSelectionEnd()));
        List<android.graphics.Rect> marked = new ArrayList<>();
        shown.layoutEngine.getRects(new TextSpan(word.getSelectionStart(), word.getSelectionEnd()), marked, shown.getWordDoc(), shown.renderer);
        assertTrue(marked.get(0).top >= word.getScrollY() && marked.get(0).bottom <= word.getScrollY() + shown.getHeight());

        word.goToTop();
        drawFrames();
        shown.layoutEngine.getCursorRect(0, caret, shown.getWordDoc(), shown.renderer);
        assertTrue(word.getScrollY() <= caret.top && caret.top < 50);
    }

    /** Draws the window for a second's frames, as a screen does: each moves a scroll on (computeScroll). */
    private void drawFrames() {
        View window = host.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            window.draw(frame);
        }
    }

    /**
     * In sample.docx, the caret moved a line up from the first line or down from the last stays
     * where it is, and a line down from the first goes to the second.
     */
    @Test
    public void aLineUpFromTheFirstLineOrDownFromTheLastLeavesTheCaret() throws Exception {
        File docx = tmp.newFile("sample.docx");
        Files.copy(Paths.get("example/samples/sample.docx"), docx.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        assertEquals("loaded", last(open(docx, null, null)));
        WordView shown = (WordView) view.asView();
        assertEquals(3, lineFrom(shown, 3, false));
        assertEquals(14, lineFrom(shown, 3, true)); // "Hel|lo bold" to "A s|econd paragraph."
        assertEquals(14, lineFrom(shown, 14, true));
    }

    /** Where the caret goes a line up or down from pos, worked out on another thread so that a caret that never settles fails the test. */
    private static int lineFrom(WordView shown, int pos, boolean down) throws Exception {
        FutureTask<Integer> move = new FutureTask<>(() -> shown.keyController.moveCursor(pos, down, false));
        Thread worker = new Thread(move);
        worker.setDaemon(true);
        worker.start();
        return move.get(10, TimeUnit.SECONDS);
    }

    /**
     * tracked-changes.docx: "Kept text end" with "Gone " deleted and "new" inserted as tracked
     * changes; made by LibreOffice (soffice --convert-to docx) from a flat ODT holding them.
     */
    @Test
    public void revisingStylesHideTheDeletedRunInTheFinalTextOnly() throws Exception {
        File docx = tmp.newFile("tracked.docx");
        Files.copy(Paths.get("src/test/resources/word/tracked-changes.docx"), docx.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        assertEquals("loaded", last(open(docx, null, null)));
        TextContent story = ((WordView) view.asView()).getWordDoc();
        assertTrue(story.getTextStyle(5).isDeleted()); // "Gone ", a deletion, not small capitals
        assertFalse(story.getTextStyle(5).isSmallCaps());
        assertFalse(story.getTextStyle(15).isAllCaps()); // "new", an insertion
        int[] right = new int[3];
        WordViewController.RevisingStyle[] styles = {WordViewController.RevisingStyle.FinalStat,
                WordViewController.RevisingStyle.OriginalStat, WordViewController.RevisingStyle.OriginalShowReviStat};
        for (int i = 0; i < 3; i++) {
            controller().setRevisingStyle(styles[i]);
            for (int j = 0; j < 50; j++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View v = view.asView();
            Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(shot));
            for (int x = 0; x < shot.getWidth(); x++) {
                for (int y = 0; y < 40; y++) {
                    if (Color.red(shot.getPixel(x, y)) < 128) right[i] = x; // the end of the line's black text
                }
            }
        }
        // the final text drops "Gone "; the original shows it, with or without the marks
        assertTrue(right[0] + 30 < right[1]);
        assertTrue(right[0] + 30 < right[2]);
        assertEquals("Kept Gone text new end", text());
    }

    @Test
    public void opensPlainTextInTheGivenEncodingAndRefusesABrokenPackage() throws Exception {
        File utf8 = tmp.newFile("sample.txt");
        Files.copy(Paths.get("example/samples/sample.txt"), utf8.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        assertEquals("loaded", last(open(utf8, null, null)));
        assertEquals("Hello from a plain text file.\nSecond line.", text());
        assertTrue(inked() > 50);

        File latin = tmp.newFile("latin.txt");
        Files.write(latin.toPath(), "Grüße\r\nÄrger".getBytes(Charset.forName("ISO-8859-1")));
        assertEquals("loaded", last(open(latin, Map.of(DocumentViewController.Options.OPTIONS_DEFAULT_ENCODING, "ISO-8859-1"), null)));
        assertEquals("Grüße\nÄrger", text());

        File junk = tmp.newFile("junk.docx");
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new FileOutputStream(junk))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("readme.txt"));
            zip.write("not a document".getBytes(StandardCharsets.US_ASCII));
        }
        assertEquals(List.of("error"), withoutProgress(open(junk, null, null)));
    }

    @Test
    public void opensABinaryWordDocument() throws Exception {
        File doc = tmp.newFile("two.doc");
        writeDoc(doc, "First paragraph\rSecond one\r", null);
        assertEquals("loaded", last(open(doc, null, null)));
        assertFalse(encrypted);
        assertEquals("First paragraph\nSecond one", text());
        assertTrue(inked() > 50);
        assertTrue(controller().getSpanStyle(0, 5).bold);
        assertFalse(Boolean.TRUE.equals(controller().getSpanStyle(6, 15).bold));
        TextContent story = ((WordView) view.asView()).getWordDoc();
        assertEquals(ParagraphFormat2.Alignment.CENTER, story.getParagraph(0).getAlignment());
        assertEquals(ParagraphFormat2.Alignment.LEFT, story.getParagraph(16).getAlignment());
    }

    /**
     * Heading 1, a centred bold paragraph style, a 2x2 table, a style based on the centred one and
     * a plain paragraph. Both files were saved by LibreOffice ({@code soffice --convert-to doc} and
     * {@code docx}) from a python-docx document that made those styles.
     */
    @Test
    public void paragraphStylesAndTablesTakeEffect() throws Exception {
        for (String name : List.of("styled.doc", "styled.docx")) {
            File file = tmp.newFile(name);
            Files.copy(Paths.get("src/test/resources/word", name), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            assertEquals(name, "loaded", last(open(file, null, null)));
            assertEquals("Styled heading\nCentred bold text\nA1\nB1\nA2\nB2\nBased on it\nPlain text", text());
            WordViewController word = controller();
            TextContent story = ((WordView) view.asView()).getWordDoc();
            assertTrue(word.getSpanStyle(0, 6).bold);
            assertTrue(word.getSpanStyle(0, 6).fontSize > word.getSpanStyle(57, 62).fontSize);
            assertTrue(word.getSpanStyle(15, 21).bold);
            assertEquals(ParagraphFormat2.Alignment.CENTER, story.getParagraph(15).getAlignment());
            // Centred Italic takes its bold and its alignment from the style it is based on
            assertTrue(word.getSpanStyle(45, 50).italic);
            assertTrue(word.getSpanStyle(45, 50).bold);
            assertEquals(ParagraphFormat2.Alignment.CENTER, story.getParagraph(45).getAlignment());
            assertFalse(Boolean.TRUE.equals(word.getSpanStyle(57, 62).bold));
            assertEquals(ParagraphFormat2.Alignment.LEFT, story.getParagraph(57).getAlignment());
            Table table = story.getTableSpan(33, 1);
            assertEquals(2, table.getRowCount());
            assertEquals(2, table.rows.get(1).cells.size());
            assertEquals("B2\n", story.getText(table.rows.get(1).cells.get(1).start, table.rows.get(1).cells.get(1).end).toString());
            if (name.endsWith(".doc")) { // styled.docx borders its cells through the table style only
                assertEquals(4, table.rows.get(1).cells.get(1).borders[0].width); // a single line of ½ pt
            }
        }
    }

    /**
     * A border's width is its size (12: 1.5 pt), not its line style (3: double), and a style set
     * back on a row keeps its width.
     */
    @Test
    public void tableAndRowBordersAreAsWideAsTheirSize() {
        CellProperties2 table = new CellProperties2();
        table.setProperty(1009, BorderProperty.create(3, 12, ColorProperty.AUTO));
        assertEquals(12, table.getBorders()[0].width);
        TableBorderProperties row = new TableBorderProperties();
        row.setProperty(1007, BorderProperty.create(3, 12, ColorProperty.AUTO));
        assertEquals(12, row.getBorders()[1].width);
        TableCell.BorderStyle wide = new TableCell.BorderStyle(48, 0xFF000000); // 6 pt
        row.setBorders(new TableCell.BorderStyle[] { wide, wide, wide, wide, wide, wide });
        assertEquals(48, row.getBorders()[0].width);
    }

    @Test
    public void rc4EncryptedDocOpensWithItsPasswordOnly() throws Exception {
        File doc = tmp.newFile("secret.doc");
        writeDoc(doc, "Behind a password\r", "Secret1");
        assertEquals(List.of("wrong password"), withoutProgress(open(doc, null, "wrong")));
        assertTrue(encrypted);
        assertEquals("loaded", last(open(doc, null, "Secret1")));
        assertEquals("Behind a password", text());
    }

    /**
     * A compound file that holds no Word document stream is refused as a .doc, and the file is
     * left closed; so is styled.doc once checkEncrypted has looked into it.
     */
    @Test
    public void checkingADocLeavesTheFileClosed() throws Exception {
        POIFSFileSystem fs = new POIFSFileSystem();
        fs.createDocument(new ByteArrayInputStream(new byte[5000]), "Other");
        File other = tmp.newFile("other.doc");
        try (FileOutputStream out = new FileOutputStream(other)) {
            fs.writeFilesystem(out);
        }
        assertThrows(java.io.FileNotFoundException.class, () -> new OleDocumentReader(other));
        assertEquals(0, handlesOn(other));

        File doc = tmp.newFile("styled.doc");
        Files.copy(Paths.get("src/test/resources/word/styled.doc"), doc.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        view = DocumentViewFactory.newWordView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        for (int i = 0; i < 10; i++) { // a handle left open is closed only when it is collected
            assertFalse(view.getController().checkEncrypted(doc));
            assertEquals(0, handlesOn(doc));
        }
    }

    /** The open descriptors of this process that refer to file. */
    private static int handlesOn(File file) throws Exception {
        int n = 0;
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).equals(file.toPath().toAbsolutePath())) n++;
            } catch (java.io.IOException gone) { // the listing's own descriptor, closed since
            }
        }
        return n;
    }

    @Test
    public void agileAndStandardEncryptedDocxOpenWithTheirPasswordOnly() throws Exception {
        for (EncryptionMode mode : List.of(EncryptionMode.agile, EncryptionMode.standard)) {
            POIFSFileSystem fs = new POIFSFileSystem();
            Encryptor encryptor = new EncryptionInfo(mode).getEncryptor();
            encryptor.confirmPassword("Secret1");
            try (OutputStream out = encryptor.getDataStream(fs)) {
                out.write(Files.readAllBytes(Paths.get("example/samples/sample.docx")));
            }
            File docx = tmp.newFile(mode + ".docx");
            try (FileOutputStream out = new FileOutputStream(docx)) {
                fs.writeFilesystem(out);
            }
            assertEquals(List.of("wrong password"), withoutProgress(open(docx, null, "wrong")));
            assertTrue(encrypted);
            assertEquals("loaded", last(open(docx, null, "Secret1")));
            assertEquals("Hello bold\nA second paragraph.", text());
        }
    }

    private static String last(Events events) {
        return events.seen.get(events.seen.size() - 1);
    }

    private static List<String> withoutProgress(Events events) {
        List<String> rest = new ArrayList<>(events.seen);
        rest.removeIf("progress"::equals);
        return rest;
    }

    /**
     * A Word 97 file of one piece of 8-bit text: the FIB (base, 14 shorts, 22 longs, 93 fc/lcb
     * pairs of which 12 is the character bin table, 13 the paragraph one and 33 the Clx), the text
     * at 1024, a character FKP at 1536 that makes the first five characters bold, a paragraph FKP
     * at 2048 that centres the first paragraph, and the piece table and font table in 1Table. With a
     * password the streams are RC4-encrypted (Office binary RC4, 512-byte blocks): the FIB base
     * and the 52-byte encryption header at the start of 1Table stay plain.
     */
    private static void writeDoc(File file, String text, String password) throws Exception {
        int header = password == null ? 0 : 52;
        ByteBuffer word = ByteBuffer.allocate(2560).order(ByteOrder.LITTLE_ENDIAN);
        word.putShort(0, (short) 0xA5EC).putShort(2, (short) 0xC1).putShort(10, (short) 0x0200); // fWhichTblStm
        word.putShort(32, (short) 14).putShort(62, (short) 22).putInt(64 + 3 * 4, text.length()); // ccpText
        word.putShort(152, (short) 93).putShort(154 + 93 * 8, (short) 0);
        word.position(1024);
        word.put(text.getBytes(StandardCharsets.ISO_8859_1));
        // two runs [1024, 1029) and [1029, end): the first has a CHPX at word 250 (sprmCFBold 1)
        word.putInt(1536, 1024).putInt(1540, 1029).putInt(1544, 1024 + text.length()).put(1548, (byte) 250);
        word.put(2036, (byte) 3).putShort(2037, (short) 0x0835).put(2039, (byte) 1).put(2047, (byte) 2);
        // one paragraph per mark: the first has a PAPX at word 250 (style 0, sprmPJc centre)
        int paragraphs = 0;
        for (int end = text.indexOf('\r'); end >= 0; end = text.indexOf('\r', end + 1)) {
            word.putInt(2048 + 4 * ++paragraphs, 1024 + end + 1);
        }
        word.putInt(2048, 1024).put(2048 + 4 * (paragraphs + 1), (byte) 250).put(2559, (byte) paragraphs);
        word.put(2548, (byte) 3).putShort(2551, (short) 0x2461).put(2553, (byte) 1);
        ByteBuffer table = ByteBuffer.allocate(header + 1 + 4 + 8 + 8 + 12 + 12 + 56).order(ByteOrder.LITTLE_ENDIAN);
        table.position(header);
        table.put((byte) 2).putInt(16).putInt(0).putInt(text.length());
        table.putShort((short) 0).putInt(0x40000000 | 2048).putShort((short) 0); // compressed at 1024
        word.putInt(154 + 33 * 8, header).putInt(154 + 33 * 8 + 4, 21);
        table.putInt(1024).putInt(1024 + text.length()).putInt(3); // the FKP in page 3
        word.putInt(154 + 12 * 8, header + 21).putInt(154 + 12 * 8 + 4, 12);
        table.putInt(1024).putInt(1024 + text.length()).putInt(4); // the paragraph FKP in page 4
        word.putInt(154 + 13 * 8, header + 33).putInt(154 + 13 * 8 + 4, 12);
        // the font table (pair 15): Arial, the font of the bold run (sprmCRgFtc0 0)
        table.putShort((short) 1).putShort((short) 0).put((byte) 51).put((byte) 0x22).putShort((short) 400).putShort((short) 0);
        table.position(table.position() + 34).asCharBuffer().put("Arial\0");
        word.putInt(154 + 15 * 8, header + 45).putInt(154 + 15 * 8 + 4, 56);
        word.put(2036, (byte) 7).putShort(2040, (short) 0x4A4F);
        byte[] wordBytes = word.array();
        byte[] tableBytes = table.array();
        if (password != null) {
            word.putShort(10, (short) 0x0300).putInt(14, header); // fEncrypted, lKey
            EncryptionInfo info = new EncryptionInfo(EncryptionMode.binaryRC4);
            Encryptor encryptor = info.getEncryptor();
            encryptor.confirmPassword(password);
            ByteBuffer plainHeader = ByteBuffer.allocate(header).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 1).putShort((short) 1);
            plainHeader.put(info.getVerifier().getSalt()).put(info.getVerifier().getEncryptedVerifier())
                    .put(info.getVerifier().getEncryptedVerifierHash());
            wordBytes = rc4(encryptor, wordBytes, 68);
            tableBytes = rc4(encryptor, tableBytes, 0);
            System.arraycopy(plainHeader.array(), 0, tableBytes, 0, header);
        }
        POIFSFileSystem fs = new POIFSFileSystem();
        fs.createDocument(new ByteArrayInputStream(wordBytes), "WordDocument");
        fs.createDocument(new ByteArrayInputStream(tableBytes), "1Table");
        try (FileOutputStream out = new FileOutputStream(file)) {
            fs.writeFilesystem(out);
        }
    }

    /** The stream encrypted from its first byte on, its first {@code plain} bytes left as they were. */
    private static byte[] rc4(Encryptor encryptor, byte[] data, int plain) throws Exception {
        java.io.ByteArrayOutputStream encrypted = new java.io.ByteArrayOutputStream();
        try (OutputStream out = encryptor.getDataStream(encrypted, 0)) {
            out.write(data);
        }
        byte[] result = encrypted.toByteArray();
        System.arraycopy(data, 0, result, 0, plain);
        return result;
    }
}
