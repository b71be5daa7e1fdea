/*
 * Keeps ElementInfo items in insertion order and remembers the last one added with an empty prefix
 * as the default. findById scans linearly and returns the first item with a matching id, or null.
 */
package com.lanrobex.shapes;

import java.util.Enumeration;
import java.util.Vector;

public final class NamedItemList {
	int count;
	protected Vector<ElementInfo> items;
	ElementInfo defaultItem;

	public NamedItemList() {
		items = new Vector<ElementInfo>();
	}

	public final void add(ElementInfo item) {
		String name = item.prefix;
		if (name.length() == 0) {
			defaultItem = item;
		}
		items.addElement(item);
	}

	final ElementInfo findById(int namespaceId) {
		Enumeration<ElementInfo> enum1 = items.elements();
		while (enum1.hasMoreElements()) {
			ElementInfo item = (ElementInfo) enum1.nextElement();
			int itemId = item.id;
			if (itemId == namespaceId) {
				return item;
			}
		}
		return null;
	}
}
