package com.lanrobex.shapes;

/**
 * The side of a chart plot area that an axis sits on.
 */
public enum Side {
	Left, Top, Right, Bottom
}
