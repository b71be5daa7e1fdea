package com.lanrobex.shapes;

/**
 * The parse listener that VML shapes and inline drawings inside a run hand their results to.
 */
public interface ParentHandler extends ParseListener {
	void addShape(CellFormat shape);

	void accept(InlineDrawing inline);
}
