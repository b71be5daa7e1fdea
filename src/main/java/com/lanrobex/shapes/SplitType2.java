package com.lanrobex.shapes;

/**
 * How a pie-of-pie or bar-of-pie chart picks the points of its second plot (c:splitType).
 */
public enum SplitType2 {
	Auto, Custom, Percentage, Position, Value
}
