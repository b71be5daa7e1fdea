package com.lanrobex.shapes;

/**
 * Content of a cell that shows only its fill and borders, with no text to lay out.
 */
public class CellShapeDrawable extends BorderRenderer {
}
