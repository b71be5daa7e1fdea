package com.lanrobex.shapes;

/**
 * A table indent child of a table row or cell.
 */
public class DrawingData extends ColorNode {
}
