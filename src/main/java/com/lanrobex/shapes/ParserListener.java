package com.lanrobex.shapes;

import java.io.IOException;

import org.xml.sax.Attributes;

/**
 * A parser listener that records the XML it is given, so that a range of it can be kept: readByte
 * gives the current position of the record. Installed on an XmlParserBase with setListener.
 */
public interface ParserListener {
	/**
	 * Called when the listener is installed.
	 * 
	 * @throws IOException
	 */
	void onStart() throws IOException;

	void onStartElement(String name, Attributes attributes) throws IOException;

	void onEnd(String name) throws IOException;

	void onCharacters(char[] ch, int start, int length) throws IOException;

	int readByte() throws IOException;

	long getPosition();
}
