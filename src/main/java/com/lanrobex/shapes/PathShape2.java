package com.lanrobex.shapes;

/**
 * The outline a path gradient follows (DrawingML ST_PathShadeType).
 */
public enum PathShape2 {
	Circle, Rectangle, Shape
}
