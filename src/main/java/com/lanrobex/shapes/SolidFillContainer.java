package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A solidFill element: the colour elements read inside it, in document order.
 */
public class SolidFillContainer extends Element {
	private final List<Element> colors = new ArrayList<Element>();

	public final void accept(Element color) {
		colors.add(color);
	}

	public final Iterator<Element> children() {
		return colors.iterator();
	}
}
