package com.lanrobex.shapes;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Opens the parts of a presentation package: presentation.xml, slides, masters, notes, charts
 * and the rest, with their relationships parts.
 */
public class PresentationReader {

	private final ZipArchive archive;

	public PresentationReader(ZipArchive archive) {
		this.archive = archive;
	}

	/**
	 * The stream of the entry at this path inside the package, e.g. "ppt/slides/slide1.xml".
	 * Throws FileNotFoundException when the package has no such entry.
	 */
	public final InputStream getInputStream(String path) throws IOException {
		ZipEntry entry = archive.getEntry(path);
		if (entry == null) {
			throw new FileNotFoundException(path);
		}
		return archive.openStream(entry);
	}

	/**
	 * Parses the entry at this path with the handler, namespace aware, and returns the handler.
	 */
	protected final <T extends DefaultHandler> T parse(String path, T handler) throws IOException,
			SAXException, ParserConfigurationException {
		SAXParserFactory factory = PresentationLoader.newParserFactory();
		factory.setNamespaceAware(true);
		InputStream stream = getInputStream(path);
		try {
			factory.newSAXParser().parse(stream, handler);
		} finally {
			stream.close();
		}
		return handler;
	}

	/**
	 * Parses the relationships part beside the part at this path, "ppt/theme/theme1.xml" giving
	 * "ppt/theme/_rels/theme1.xml.rels"; the empty path gives the package's "_rels/.rels". Null
	 * when the package has no such part.
	 */
	protected final RelationshipsSaxHandler parseRelationships(String path) throws IOException,
			SAXException, ParserConfigurationException {
		int slash = path.lastIndexOf('/');
		String relsPath = path.substring(0, slash + 1) + "_rels/" + path.substring(slash + 1) + ".rels";
		if (archive.getEntry(relsPath) == null) {
			return null;
		}
		return parse(relsPath, new RelationshipsSaxHandler());
	}
}
