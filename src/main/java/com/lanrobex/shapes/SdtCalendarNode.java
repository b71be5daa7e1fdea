package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class SdtCalendarNode extends ColorNode {
	public String val;
}
