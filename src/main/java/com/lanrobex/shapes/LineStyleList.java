package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * A theme's line style list: one line (a:ln) per ln element, in document order.
 */
public final class LineStyleList extends ElementHandler {
	public List<OutlineProperties> items = new ArrayList<OutlineProperties>();

	@Override
	public final ElementHandler createChild(String localName) {
		if ("ln".equals(localName)) {
			OutlineProperties line = new OutlineProperties();
			items.add(line);
			return line;
		}
		return super.createChild(localName);
	}
}
