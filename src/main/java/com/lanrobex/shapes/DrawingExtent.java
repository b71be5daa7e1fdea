package com.lanrobex.shapes;

/**
 * A vertical alignment child of a table row or cell.
 */
public class DrawingExtent extends ColorNode {
}
