package com.lanrobex.shapes;

/**
 * What a floating shape's horizontal position is measured from.
 */
public enum HorizontalRelativeTo {
	Margin, Page, Column, Character, LeftMargin, RightMargin, InsideMargin, OutsideMargin
}
