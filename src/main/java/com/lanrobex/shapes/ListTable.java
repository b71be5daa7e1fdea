package com.lanrobex.shapes;

import java.util.ArrayList;

/**
 * The tab stops of a paragraph (property 221).
 */
public final class ListTable extends ItemListProperty<ListLevel> {

	public ListTable(ArrayList<ListLevel> tabs) {
		super(tabs);
	}

	public final ListLevel get(int index) {
		return items.get(index);
	}
}
