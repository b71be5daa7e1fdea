package com.lanrobex.shapes;

/**
 * The properties of a table cell read from its tcPr, by property id.
 */
public final class CellProps extends SparsePropertySet {
}
