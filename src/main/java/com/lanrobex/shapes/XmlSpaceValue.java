package com.lanrobex.shapes;

/**
 * The text of a run element as the run parser reads it, with its xml:space value; unset
 * attributes stay null.
 */
public class XmlSpaceValue extends Text {
	public String space;
}
