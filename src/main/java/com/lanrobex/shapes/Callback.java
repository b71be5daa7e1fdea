package com.lanrobex.shapes;

/**
 * Marks the context objects that DrawingML child parsers report back to.
 */
public interface Callback {
}
