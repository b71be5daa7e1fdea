package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picture data that a document holds, with its MIME type.
 */
public interface ImageSource2 {
	/** How the picture sits in the text: anchored, inline as a shape, or an inline image. */
	enum PlacementMode {
		Anchor, Inline, InlineImage
	}

	String getMimeType();

	InputStream openStream() throws IOException;
}
