package com.lanrobex.shapes;

import java.util.List;

/**
 * A list held as one value: the tab stops of a paragraph (property 219), or the drawing shapes of
 * a sheet. Two lists are equal when their items are.
 */
public final class ShapeList implements Property2 {

	public final List<?> items;

	public ShapeList(List<?> items) {
		this.items = items;
	}

	public final List<?> getItems() {
		return items;
	}

	@Override
	public final boolean isEqualTo(Property2 o) {
		return o instanceof ShapeList && items.equals(((ShapeList) o).items);
	}
}
