package com.lanrobex.shapes;

/**
 * The properties of a bookmark range of a story. Key 400 holds its name.
 */
public class Bookmark2 extends SparsePropertySet {
}
