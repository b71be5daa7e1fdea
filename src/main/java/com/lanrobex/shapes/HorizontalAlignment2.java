package com.lanrobex.shapes;

/**
 * Horizontal alignment of a floating shape. getCode is the binary format's posH value, xmlName
 * the markup's.
 */
public enum HorizontalAlignment2 {
	Absolute(0, "absolute"), Left(1, "left"), Center(2, "center"), Right(3, "right"), Inside(4, "inside"), Outside(5, "outside");

	private final int code;
	private final String xmlName;

	HorizontalAlignment2(int code, String xmlName) {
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
