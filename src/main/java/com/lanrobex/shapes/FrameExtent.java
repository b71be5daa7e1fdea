package com.lanrobex.shapes;

/**
 * A cell vertical alignment child of a table row or cell.
 */
public class FrameExtent extends ColorNode {
}
