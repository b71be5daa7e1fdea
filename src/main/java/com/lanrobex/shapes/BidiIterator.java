package com.lanrobex.shapes;

import java.util.ListIterator;

/**
 * A cursor over an indexed map that walks both ways from any position.
 */
public interface BidiIterator<T> extends ListIterator<T> {
}
