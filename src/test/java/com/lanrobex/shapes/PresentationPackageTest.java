package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reading the parts of a presentation package: relationships and the element tree of a part.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentationPackageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File zip(String... entries) throws Exception {
		File file = folder.newFile("p.pptx");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (int i = 0; i < entries.length; i += 2) {
				out.putNextEntry(new ZipEntry(entries[i]));
				out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
				out.closeEntry();
			}
		}
		return file;
	}

	@Test
	public void packageRelationshipsAreReadIntoThePart() throws Exception {
		File file = zip("_rels/.rels",
				"<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
						+ "<Relationship Id=\"rId1\" Target=\"ppt/presentation.xml\" Type=\"http://schemas.openxmlformats.org/"
						+ "officeDocument/2006/relationships/officeDocument\"/></Relationships>");
		RelationshipsSaxHandler handler = new RelationshipsReader(ZipArchive.open(file)).createHandler();

		Relationship rel = handler.getRelationships().relationships.get(0);
		assertEquals("ppt/presentation.xml", rel.target);
		assertEquals("rId1", rel.relationshipId);
		// A part given the handler keeps the element tree it built.
		PackagePart part = new PackagePart(new ResourceKey("/_rels/", ".rels"));
		part.setContent(handler);
		assertSame(handler.getRelationships(), part.getContent());
	}

	@Test
	public void missingPartsAreReported() throws Exception {
		PresentationReader reader = new RelationshipsReader(ZipArchive.open(zip("ppt/presentation.xml", "<p/>")));
		assertNull(((RelationshipsReader) reader).createHandler());
		try {
			reader.getInputStream("ppt/slides/slide1.xml");
			fail();
		} catch (FileNotFoundException expected) {
			assertEquals("ppt/slides/slide1.xml", expected.getMessage());
		}
	}

	@Test
	public void aPartHandlerAcceptsOnlyItsRootElement() throws Exception {
		ContentTypesHandler types = new ContentTypesHandler();
		parse("<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
				+ "<Default Extension=\"xml\" ContentType=\"application/xml\"/></Types>", types);
		PackagePart part = new PackagePart(new ResourceKey("/", "[Content_Types].xml"));
		part.setContent(types);
		assertEquals(1, ((ContentTypes) part.getContent()).defaults.size());

		try {
			parse("<Relationships/>", new ContentTypesHandler());
			fail();
		} catch (RuntimeException expected) {
			assertTrue(expected.getMessage().contains("Relationships"));
		}
	}

	private static void parse(String xml, BaseSaxHandler handler) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), handler);
	}
}
