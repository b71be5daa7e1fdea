package com.lanrobex.shapes;

/**
 * Horizontal alignment of a paragraph.
 */
public enum TextAlignment {
	Left, Center, Right, Justified, JustifiedLow, Distributed, ThaiDistributed
}
