package com.lanrobex.shapes;

import java.io.IOException;

/**
 * Writes one part of a shape in an output format.
 */
public interface ElementWriter2 {
	void write() throws IOException;
}
