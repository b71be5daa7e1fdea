package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamZipArchiveTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File write(byte[] data) throws Exception {
		File f = folder.newFile();
		Files.write(f.toPath(), data);
		return f;
	}

	@Test
	public void partsOfAStreamedPackageOpenInAnyOrder() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("[Content_Types].xml"));
			zip.write("<Types/>".getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry("word/document.xml"));
			zip.write("<w:document/>".getBytes(StandardCharsets.UTF_8));
		}
		ZipArchive archive = ZipArchive.open(new FileSeekableStream(write(bytes.toByteArray())));
		ZipEntry doc = archive.getEntry("word/document.xml");
		assertEquals(13, doc.getSize());
		try (InputStream in = archive.openStream(doc)) {
			assertEquals("<w:document/>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		try (InputStream in = archive.openStream(archive.getEntry("[Content_Types].xml"))) {
			assertEquals("<Types/>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		assertNull(archive.getEntry("word/styles.xml"));
		archive.close();
	}

	@Test(expected = ZipException.class)
	public void aStreamThatIsNoZipIsRefused() throws Exception {
		ZipArchive.open(new FileSeekableStream(write("plain text".getBytes(StandardCharsets.UTF_8))));
	}
}
