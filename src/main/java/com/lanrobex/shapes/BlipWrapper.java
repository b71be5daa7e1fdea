package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;

/**
 * A picture made while saving (such as a fill pattern) rather than read from the document. It
 * hands on the data of the picture it wraps.
 */
public final class BlipWrapper implements ImageSource2 {
	private final ImageSource2 source;

	public BlipWrapper(ImageSource2 source) {
		this.source = source;
	}

	public final ImageSource2 getSource() {
		return source;
	}

	@Override
	public final String getMimeType() {
		return source.getMimeType();
	}

	@Override
	public final InputStream openStream() throws IOException {
		return source.openStream();
	}
}
