package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class Background extends ColorNode {
	public final List<Object> children = new ArrayList<>();

	public void setFill(ComplexValue child) {
		children.add(child);
	}
}
