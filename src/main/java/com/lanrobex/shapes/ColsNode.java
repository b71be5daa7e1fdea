package com.lanrobex.shapes;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class ColsNode extends ColorNode {
	public String equalWidth;
	public String space;
	public BigInteger num;
	public String sep;
	public final List<Object> children = new ArrayList<>();

	public void addCol(Col child) {
		children.add(child);
	}
}
