package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class SdtDropDownListNode extends ColorNode {
	public String lastValue;
	public final List<Object> children = new ArrayList<>();

	public void addChild(ListItemProps child) {
		children.add(child);
	}
}
