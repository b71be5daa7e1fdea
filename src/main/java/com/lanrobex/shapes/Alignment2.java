package com.lanrobex.shapes;

/**
 * Where a tiled picture starts inside the fill area; getValue is the DrawingML algn value.
 */
public enum Alignment2 {
	TopLeft("tl"), Top("t"), TopRight("tr"), Left("l"), Center("ctr"), Right("r"), BottomLeft("bl"), Bottom("b"), BottomRight("br");

	private final String value;

	Alignment2(String value) {
		this.value = value;
	}

	public final String getValue() {
		return value;
	}
}
