package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class SmartTagPropertiesNode extends ColorNode {
	public final List<Object> children = new ArrayList<>();

	public void accept(CustomXmlAttr child) {
		children.add(child);
	}
}
