package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrobex.office.TempFileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
 * A binary presentation as the .ppt extractor reads it: the persist directory leads to each
 * persist object of the document stream, which is stored under the key its loader looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class PptDocumentReadingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File writePpt(int slides) throws IOException {
        HSLFSlideShow show = new HSLFSlideShow();
        for (int i = 0; i < slides; i++) {
            HSLFSlide slide = show.createSlide();
            HSLFTextBox box = slide.createTextBox();
            box.setText("Slide " + (i + 1));
            box.setAnchor(new java.awt.Rectangle(50, 50, 300, 60));
        }
        File file = folder.newFile("deck.ppt");
        FileOutputStream out = new FileOutputStream(file);
        show.write(out);
        out.close();
        return file;
    }

    @Test
    public void persistObjectsAreStoredUnderTheirLoadersKeys() throws Exception {
        File file = writePpt(2);
        PersistDirectory directory = new PersistDirectory(OleFile.openStream(new FileSeekableStream(file)));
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
        extractor.extract(directory);

        StorageEntry document = (StorageEntry) storage.getEntity(new ResourceKey("/", "DocumentContainer"));
        DocumentRecord record = (DocumentRecord) document.getRecord();
        SlideListContainer.Entry[] slides = record.getSlideList().getEntries();
        assertEquals(2, slides.length);
        int number = 0;
        for (SlideListContainer.Entry slide : slides) {
            BaseRecord container = ((StorageEntry) storage.getEntity(
                    new ResourceKey("/", "SlideContainer", slide.reference.getPersistId()))).getRecord();
            assertTrue(container instanceof PptSlideContainer);
            // the group's own shape, then the text box: a 16-byte anchor read as 12 shifts nothing
            OfficeArtContainer group = ((PptSlideContainer) container).getMasterInfo().getRoot().getGroupContainer();
            assertEquals(2, group.getChildren().size());
            SlideContainer text = EnumMapper.getTextContainer((OfficeArtContainer) group.getChildren().get(1));
            assertEquals("Slide " + (++number), text.getTextInfo().getText());
        }
        int masterId = record.getMasterList().getEntries()[0].reference.getPersistId();
        MainMasterContainer master = (MainMasterContainer) ((StorageEntry) storage.getEntity(
                new ResourceKey("/", "MainMasterContainer", masterId))).getRecord();
        // the master's first shape is its title placeholder, read from the shape's client data
        OfficeArtContainer title = (OfficeArtContainer) master.getTreeRef().getRoot().getGroupContainer().getChildren().get(1);
        assertEquals(1, title.getClientData().getPlaceholder().getType());
        assertEquals(9, master.getTreeRef().getFooter().getClientData().getPlaceholder().getType());
        // the master's scheme: white background, black text, as opaque ARGB
        assertEquals(0xFFFFFFFF, master.getColorScheme().getBackgroundColor());
        assertEquals(0xFF000000, master.getColorScheme().getTextColor());
    }

    @Test
    public void schemeColoursAreStoredBlueGreenRed() {
        // the default scheme's fill is stored as 0x00E3E0BB: red BB, green E0, blue E3
        ColorSchemeAtom scheme = new ColorSchemeAtom(1);
        assertEquals(0xFFBBE0E3, scheme.getFillColor());
        assertEquals(0xFF333399, scheme.getAccentColor());
    }

    @Test
    public void aFileThatIsNotOleIsRefused() throws Exception {
        File file = folder.newFile("notes.ppt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("just some text, not a presentation at all".getBytes("US-ASCII"));
        out.close();
        try {
            OleFile.openStream(new FileSeekableStream(file));
            fail();
        } catch (IOException expected) {
        }
    }
}
