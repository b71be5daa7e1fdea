package com.lanrobex.shapes;

/**
 * Receives the TableCell3 that a InlineContainerElement builds, once its element has been read.
 */
public interface CellListener {
	void accept(TableCell3 value);
}
