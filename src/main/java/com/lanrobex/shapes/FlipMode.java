package com.lanrobex.shapes;

/**
 * How a tiled picture is mirrored from tile to tile; getXmlValue is the DrawingML flip value.
 */
public enum FlipMode {
	None("none"), Horizontal("x"), Vertical("y"), HorizontalVertical("xy");

	private final String xmlValue;

	FlipMode(String xmlValue) {
		this.xmlValue = xmlValue;
	}

	public final String getXmlValue() {
		return xmlValue;
	}
}
