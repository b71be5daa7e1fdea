package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class DataBindingNode extends ColorNode {
	public String prefixMappings;
	public String storeItemId;
	public String xpath;
}
