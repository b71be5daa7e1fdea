package com.lanrobex.shapes;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * An image in a file: the file path and the image's MIME type. Serializable, as the story's edit
 * log writes the images it appends.
 */
public class ImageRecord implements ImageSource2, Serializable {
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
