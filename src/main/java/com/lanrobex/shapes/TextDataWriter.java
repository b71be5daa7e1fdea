package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Writes the content element of a VML textbox. The shape model keeps no text story for the box,
 * so the content is one empty paragraph, which keeps the textbox valid.
 */
public final class TextDataWriter {
	private final ShapeBase shape;

	public TextDataWriter(PartStream part, ShapeBase shape) {
		this.shape = shape;
	}

	public final void write(XmlWriter xml) throws IOException {
		xml.writeBytes("<w:txbxContent><w:p/></w:txbxContent>".getBytes());
	}
}
