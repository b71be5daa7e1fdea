package com.lanrobex.shapes;

/**
 * The properties of a comment: author (1400), initials and date (1402).
 */
public final class CellProperties extends SparsePropertySet {
}
