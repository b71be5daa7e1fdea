package com.lanrobex.shapes;

/**
 * How a gradient continues past its ends: Clamp repeats the end colours.
 */
public enum TileMode {
	Clamp
}
