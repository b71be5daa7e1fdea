package com.lanrobex.shapes;

import java.io.IOException;

/**
 * A parser listener that records the XML it is given, so that a range of it can be kept: readByte
 * gives the current position of the record.
 */
public interface ParserListener extends XmlParserBase.ParserListener {
	int readByte() throws IOException;
}
