package com.lanrobex.shapes;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An image saved to a file of the document's storage: the file path and the image's MIME type.
 */
public final class ImageRecord implements ImageSource2 {
	private final String path;
	private final String mimeType;

	public ImageRecord(String path, String mimeType) {
		this.path = path;
		this.mimeType = mimeType;
	}

	@Override
	public final String getMimeType() {
		return mimeType;
	}

	@Override
	public final InputStream openStream() throws IOException {
		return new FileInputStream(path);
	}
}
