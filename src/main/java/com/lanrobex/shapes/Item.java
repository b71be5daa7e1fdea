package com.lanrobex.shapes;

/**
 * An entry of an ItemList property, such as a tab stop.
 */
public interface Item {
}
