package com.lanrobex.shapes;

import java.io.File;

/**
 * An image read from a file, as inserted by the user.
 */
public final class ImageDecoder extends ImageRecord {

	public ImageDecoder(File file, String mimeType) {
		super(file.getPath(), mimeType);
	}
}
