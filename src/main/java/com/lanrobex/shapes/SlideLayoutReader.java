package com.lanrobex.shapes;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Reads slide layout parts from a presentation package.
 */
public final class SlideLayoutReader extends PresentationReader {

	public SlideLayoutReader(ZipArchive archive) {
		super(archive);
	}

	/**
	 * Parses the slide layout at this path; the handler returned holds the layout element.
	 */
	public final SlideLayoutHandler readPart(String path) throws IOException, SAXException,
			ParserConfigurationException {
		return parse(path, new SlideLayoutHandler());
	}
}
