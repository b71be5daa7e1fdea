package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A solidFill element: the colour elements read inside it, in document order.
 */
public class SolidFillContainer extends ColorNode {
	private final List<ColorNode> colors = new ArrayList<ColorNode>();

	public final void accept(ColorNode color) {
		colors.add(color);
	}

	public final Iterator<ColorNode> children() {
		return colors.iterator();
	}
}
