package com.lanrobex.shapes;

/**
 * The axes along which alternate picture tiles are mirrored (DrawingML ST_TileFlipMode).
 */
public enum TileAxis {
	None, Horizontal, Vertical, HorizontalVertical
}
