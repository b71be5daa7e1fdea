package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image of a document: its format and its bytes.
 */
public interface ImageSource {

	ImageFormat getFormat();

	/**
	 * A new stream on each call; the caller closes it.
	 */
	InputStream openStream() throws IOException;
}
