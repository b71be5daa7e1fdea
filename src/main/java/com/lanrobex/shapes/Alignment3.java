package com.lanrobex.shapes;

/**
 * Where a tiled picture is anchored inside the filled area (DrawingML ST_RectAlignment).
 */
public enum Alignment3 {
	TopLeft, Top, TopRight, Left, Center, Right, BottomLeft, Bottom, BottomRight
}
