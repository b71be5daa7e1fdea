package com.lanrobex.shapes;

/**
 * Base of the parsed document model nodes (WordprocessingML, VML and DrawingML elements). It
 * holds the name of the element the node was read from.
 */
public class ColorNode {

	public String name;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
