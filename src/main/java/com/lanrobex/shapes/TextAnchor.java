package com.lanrobex.shapes;

/**
 * Where the text of a text body is anchored within its box.
 */
public enum TextAnchor {
	TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER,
	BOTTOM_RIGHT
}
