package com.lanrobex.shapes;

import java.io.File;

/**
 * A binary part of a presentation package (a picture, a sound, a video, an embedded package)
 * copied out to a temporary file.
 */
public final class MediaFile extends Entity<File> {

	private File file;

	public MediaFile(ResourceKey key) {
		super(key);
	}

	public final void setFile(File file) {
		this.file = file;
	}

	public final File getFile() {
		return file;
	}
}
