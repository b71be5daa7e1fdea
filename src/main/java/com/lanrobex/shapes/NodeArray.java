package com.lanrobex.shapes;

/**
 * A piece of text storage that knows its length in chars.
 */
public interface NodeArray {

	int size();
}
