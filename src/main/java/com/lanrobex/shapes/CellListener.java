package com.lanrobex.shapes;

/**
 * Receives the DirNode that a InlineContainerElement builds, once its element has been read.
 */
public interface CellListener {
	void accept(DirNode value);
}
