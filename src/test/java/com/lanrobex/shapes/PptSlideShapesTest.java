package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.TempFileManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.ListIterator;

import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A binary presentation's slide turned into shapes: a text box becomes a text shape at its
 * anchor (master units, 1/576 inch, as EMUs), holding its text; the document's font collection as
 * the font table the text styles look fonts up in; the bookmark id seed among the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PptSlideShapesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aTextBoxBecomesATextShapeAtItsAnchor() throws Exception {
        HSLFSlideShow show = new HSLFSlideShow();
        HSLFSlide slide = show.createSlide();
        HSLFTextBox box = slide.createTextBox();
        box.setText("Hello");
        box.setAnchor(new java.awt.Rectangle(72, 36, 144, 72));
        File file = folder.newFile("deck.ppt");
        FileOutputStream out = new FileOutputStream(file);
        show.write(out);
        out.close();

        DocumentContext2 context = new DocumentContext2(file, RuntimeEnvironment.getApplication());
        EntityRegistry storage = new EntityRegistry(context);
        DocumentObjectExtractor extractor = new DocumentObjectExtractor();
        extractor.storage = storage;
        extractor.owner = new PptExtractor() {
            public ConvertTask createConvertTask() { return null; }
            public void setSource(OleFile ole) { }
            public boolean isReady() { return true; }
            public boolean openWithPassword(String password) { return false; }
            protected void doExtract(EntityRegistry storage, TempFileManager files) { }
        };
        extractor.extract(new PersistDirectory(OleFile.openStream(new FileSeekableStream(file))));
        DocumentRecord document = (DocumentRecord) ((StorageEntry) storage.getEntity(
                new ResourceKey("/", "DocumentContainer"))).getRecord();
        int slideId = document.getSlideList().getEntries()[0].reference.getPersistId();

        CompositeKey key = new CompositeKey("slide", 1L, null);
        SlideEntry entry = new SlideLoader(slideId, key, key, context, new HashMap<Integer, CompositeKey>(), storage,
                EnumMapper.ContainerKind.Slide, 1).load();

        TextBoxShape text = null;
        for (ListIterator<Shape> shapes = entry.getContext().childIterator(); shapes.hasNext();) {
            Shape shape = shapes.next();
            if (shape instanceof TextBoxShape) {
                text = (TextBoxShape) shape;
            }
        }
        assertTrue(text != null);
        assertTrue(text.getText(0, text.getTextLength()).toString().startsWith("Hello"));
        ShapeTransform transform = (ShapeTransform) text.getBindingSource();
        // 72 points = one inch = 914400 EMU
        assertEquals(LongPair.of(914400, 457200), transform.get(ShapeTransform.OFFSET));
        assertEquals(UnsignedLongPair.of(1828800, 914400), transform.get(ShapeTransform.EXTENT));
    }

    private static void header(ByteArrayOutputStream out, int options, int type, int length) {
        ByteUtil.writeShort(out, (short) options);
        ByteUtil.writeShort(out, (short) type);
        ByteUtil.writeIntTo(length, out);
    }

    @Test
    public void fontsAndTheBookmarkSeedAreReadFromTheDocument() throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        header(body, 0x0001, 1001, 40); // document atom, all zero
        body.write(new byte[40], 0, 40);
        header(body, 0x000F, 1010, 8 + 8 + 68); // environment: font collection with one font, index 3
        header(body, 0x000F, 2005, 8 + 68);
        header(body, 0x0030, 4023, 68);
        byte[] font = new byte[68];
        byte[] name = "Georgia".getBytes("UTF-16LE");
        System.arraycopy(name, 0, font, 0, name.length);
        font[67] = 0x12; // variable pitch, roman family
        body.write(font, 0, font.length);
        header(body, 0x000F, 1026, 8 + 8 + 4); // summary, bookmarks, seed 7
        header(body, 0x000F, 2019, 8 + 4);
        header(body, 0x0000, 4073, 4);
        ByteUtil.writeIntTo(7, body);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        header(data, 0x000F, 1000, body.size());
        body.writeTo(data);
        byte[] bytes = data.toByteArray();

        DocumentContext2 context = new DocumentContext2(folder.newFile("deck.ppt"), RuntimeEnvironment.getApplication());
        EntityRegistry storage = new EntityRegistry(context);
        storage.addEntity(new StorageEntry(new ResourceKey("/", "DocumentContainer"),
                new DocumentRecord(bytes, 0, bytes.length)));

        ParagraphProperties georgia = new StyleCollector(context).collectTextStyles(storage).get(3);
        assertEquals("Georgia", ((TextValue) georgia.get(1701)).getValue());
        assertEquals(1, ((IntValue2) georgia.get(1705)).getValue());
        RelationshipTable settings = new DocumentPropsReader(new HashMap<Integer, ParagraphProperties>()).readDocument(storage);
        assertEquals(7, ((IntValue2) settings.get(2217)).getValue());
    }

    @Test
    public void textProperty111TakesItsTypeAndDefault() {
        new PropertyRegistry().setProperty(111, ElementHolder.of(Border2.SINGLE));
        assertTrue(PropertyRegistry.INSTANCE.getRawProperty(111) != null);
    }
}
