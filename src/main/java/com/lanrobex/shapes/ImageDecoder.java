package com.lanrobex.shapes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * An image read from a file, as inserted by the user.
 */
public final class ImageDecoder implements ImageSource2, Serializable {
	private final File file;
	private final String mimeType;

	public ImageDecoder(File file, String mimeType) {
		this.file = file;
		this.mimeType = mimeType;
	}

	@Override
	public final String getMimeType() {
		return mimeType;
	}

	@Override
	public final InputStream openStream() throws IOException {
		return new FileInputStream(file);
	}
}
