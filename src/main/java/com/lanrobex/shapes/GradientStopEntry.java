package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A gs element of a gradient: its position (thousandths of a percent, unparsed) and its colour.
 */
public class GradientStopEntry extends ColorNode {
	public String position;
	private final List<ColorNode> colors = new ArrayList<ColorNode>();

	public final void addChild(ColorNode color) {
		colors.add(color);
	}

	public final Iterator<ColorNode> children() {
		return colors.iterator();
	}
}
