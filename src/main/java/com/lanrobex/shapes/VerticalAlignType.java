package com.lanrobex.shapes;

/**
 * Vertical alignment of a floating shape. getCode is the binary format's posV value, xmlName the
 * markup's.
 */
public enum VerticalAlignType {
	Absolute(0, "absolute"), Top(1, "top"), Center(2, "center"), Bottom(3, "bottom"), Inside(4, "inside"), Outside(5, "outside");

	private final int code;
	private final String xmlName;

	VerticalAlignType(int code, String xmlName) {
		this.code = code;
		this.xmlName = xmlName;
	}

	public final int getCode() {
		return code;
	}

	public final String xmlName() {
		return xmlName;
	}

	/** The markup name, as written in a style. */
	public final String getValue() {
		return xmlName;
	}
}
