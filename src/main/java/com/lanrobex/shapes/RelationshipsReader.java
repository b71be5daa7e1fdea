package com.lanrobex.shapes;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Reads the package relationships, "_rels/.rels", of a presentation package.
 */
public final class RelationshipsReader extends PresentationReader {

	public RelationshipsReader(ZipArchive archive) {
		super(archive);
	}

	/**
	 * Parses the package relationships; null when the package has none.
	 */
	public final RelationshipsSaxHandler createHandler() throws IOException, SAXException,
			ParserConfigurationException {
		return parseRelationships("");
	}
}
