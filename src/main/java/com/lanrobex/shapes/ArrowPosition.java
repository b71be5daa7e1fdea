package com.lanrobex.shapes;

/**
 * Where the arrow of an accent sits: above or below its base.
 */
public enum ArrowPosition {
	top, bot
}
