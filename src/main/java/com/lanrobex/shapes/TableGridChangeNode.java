package com.lanrobex.shapes;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class TableGridChangeNode extends ColorNode {
	public BigInteger id;

	public final List<ColorNode> children = new ArrayList<ColorNode>();

	public final void addChild(ColorNode child) {
		children.add(child);
	}
}
