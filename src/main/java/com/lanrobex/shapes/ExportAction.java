package com.lanrobex.shapes;

/**
 * Writes one part of a shape into the records it is saved as.
 */
public interface ExportAction {
	void apply() throws java.io.IOException;
}
