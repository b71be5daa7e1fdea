package com.lanrobex.shapes;

/**
 * The sides of a shape that text wraps around. getCode is the binary format's wrk value, xmlName
 * the markup's; Nil is for the wrap kinds that have no side.
 */
public enum WrapSide {
	Both(0, "both"), BothSides(0, "bothSides"), Left(1, "left"), Right(2, "right"), Largest(3, "largest"), Nil(-1, "");

	private final int code;
	private final String xmlName;

	WrapSide(int code, String xmlName) {
		this.code = code;
		this.xmlName = xmlName;
	}

	public final int getCode() {
		return code;
	}

	public final String xmlName() {
		return xmlName;
	}

	/** The code, as getCode. */
	public final int getValue() {
		return code;
	}

	/** The markup name, as xmlName. */
	public final String getXmlValue() {
		return xmlName;
	}
}
