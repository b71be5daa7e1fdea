package com.lanrobex.shapes;

/**
 * What a floating shape's vertical position is measured from.
 */
public enum VerticalRelativeTo {
	Margin, Page, Paragraph, Line, TopMargin, BottomMargin, InsideMargin, OutsideMargin
}
