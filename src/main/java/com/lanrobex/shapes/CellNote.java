package com.lanrobex.shapes;

/**
 * A note attached to a cell.
 */
public interface CellNote {

	CharSequence getText();
}
