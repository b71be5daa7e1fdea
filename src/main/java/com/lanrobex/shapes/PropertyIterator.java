package com.lanrobex.shapes;

import java.util.ListIterator;

/**
 * Walks the values that a property map holds at one position, both ways.
 */
public interface PropertyIterator<T> extends ListIterator<T> {
}
