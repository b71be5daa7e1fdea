package com.lanrobex.shapes;

import java.io.IOException;

/**
 * The record that ends a metafile; a decoder stops reading at it.
 */
public final class EofRecord extends SerializableElement {

	public static final int TYPE = 14;

	public EofRecord() {
		super(TYPE);
	}

	@Override
	public void write(DataReader reader, int size) throws IOException {
		// palette entries and the final size field are not used
		reader.skipBytes(size);
	}
}
