package com.lanrobex.shapes;

/**
 * Text strike-through: none, single or double line.
 */
public enum StrikeType {
	None, Single, Double
}
