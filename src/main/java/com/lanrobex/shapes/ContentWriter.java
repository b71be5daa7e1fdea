package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Turns one drawing read from a document into the shape model.
 */
public interface ContentWriter {
	ShapeBase convert() throws IOException;
}
