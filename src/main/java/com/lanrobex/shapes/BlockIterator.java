package com.lanrobex.shapes;

/**
 * A cursor over the child blocks of a block list (a block sequence or a table).
 */
public interface BlockIterator {
}
