package com.lanrobex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Password-protected documents opened through DocumentViewFactory as a host does:
 * checkEncrypted, then loadFile with a wrong and with the right password.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptedDocumentsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static final class Events implements LoadListener {
        final List<String> seen = new ArrayList<>();
        public void onProgressChanged(int progress) { }
        public void onWrongPassword() { seen.add("wrong password"); }
        public void onError(String message, Throwable e) { seen.add("error"); }
        public void onDocumentLoaded() { seen.add("loaded"); }
    }

    static void await(Events events) throws InterruptedException {
        for (int i = 0; i < 500 && events.seen.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens {@code file} twice in fresh spreadsheet views: wrong password, then the right one. */
    private WorkBookViewController openSpreadsheet(File file) throws Exception {
        WorkBookViewController wrong = (WorkBookViewController) DocumentViewFactory
                .newSpreadsheetView(RuntimeEnvironment.getApplication()).getController();
        assertTrue(wrong.checkEncrypted(file));
        Events events = new Events();
        wrong.loadFile("wrong", events);
        await(events);
        assertEquals(List.of("wrong password"), events.seen);

        WorkBookViewController right = (WorkBookViewController) DocumentViewFactory
                .newSpreadsheetView(RuntimeEnvironment.getApplication()).getController();
        assertTrue(right.checkEncrypted(file));
        events = new Events();
        right.loadFile("Secret1", events);
        await(events);
        assertEquals(List.of("loaded"), events.seen);
        return right;
    }

    @Test
    public void agileEncryptedXlsxOpensWithItsPasswordOnly() throws Exception {
        POIFSFileSystem fs = new POIFSFileSystem();
        Encryptor encryptor = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
        encryptor.confirmPassword("Secret1");
        try (OutputStream out = encryptor.getDataStream(fs)) {
            out.write(Files.readAllBytes(Paths.get("example/samples/sample.xlsx")));
        }
        File xlsx = tmp.newFile("secret.xlsx");
        try (FileOutputStream out = new FileOutputStream(xlsx)) {
            fs.writeFilesystem(out);
        }
        assertEquals(List.of("Sheet1"), openSpreadsheet(xlsx).getSheetsName());
    }

    @Test
    public void rc4EncryptedXlsOpensWithItsPasswordOnly() throws Exception {
        HSSFWorkbook workbook = new HSSFWorkbook();
        workbook.createSheet("Hidden").createRow(0).createCell(0).setCellValue("behind a password");
        File xls = tmp.newFile("secret.xls");
        Biff8EncryptionKey.setCurrentUserPassword("Secret1");
        try (FileOutputStream out = new FileOutputStream(xls)) {
            workbook.write(out);
        } finally {
            Biff8EncryptionKey.setCurrentUserPassword(null);
        }
        assertEquals(List.of("Hidden"), openSpreadsheet(xls).getSheetsName());
    }
}
