package com.lanrobex.shapes;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Reads theme parts and their relationships from a presentation package.
 */
public final class ThemeReader extends PresentationReader {

	public ThemeReader(ZipArchive archive) {
		super(archive);
	}

	/**
	 * Parses the theme at this path; the handler returned holds the theme element.
	 */
	public final ThemeHandler readPart(String path) throws IOException, SAXException,
			ParserConfigurationException {
		return parse(path, new ThemeHandler());
	}

	/**
	 * The relationships of the theme at this path, or null when it has none.
	 */
	public final RelationshipsSaxHandler readRelationships(String path) throws IOException, SAXException,
			ParserConfigurationException {
		return parseRelationships(path);
	}
}
