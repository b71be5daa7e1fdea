package com.lanrobex.shapes;

/**
 * The properties of a paragraph read from its pPr, by property id.
 */
public final class ParagraphProps extends SparsePropertySet {
}
