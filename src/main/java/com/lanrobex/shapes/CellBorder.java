package com.lanrobex.shapes;

/**
 * A cell border child of a line properties node; kept as the node's cellBorder.
 */
public class CellBorder extends ColorNode {
}
