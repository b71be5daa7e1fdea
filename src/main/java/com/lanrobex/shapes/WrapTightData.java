package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class WrapTightData extends ColorNode {
	public Long left;
	public Long right;
	public String wrapText;

	public final List<ColorNode> children = new ArrayList<ColorNode>();

	public final void addChild(ColorNode child) {
		children.add(child);
	}
}
