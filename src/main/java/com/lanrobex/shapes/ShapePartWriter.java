package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Writes one part of a shape in an output format.
 */
public interface ShapePartWriter {
	void write() throws IOException;
}
