package com.lanrobex.shapes;

import java.util.ListIterator;

/**
 * A cursor over the child blocks of a block list (a block sequence or a table). After a block
 * next to the cursor changed size, adjustWidth brings the list's totals up to date.
 */
public interface BlockIterator extends ListIterator<Object> {

	void adjustWidth(int startPos, int amount);
}
