package com.lanrobex.shapes;

/**
 * How the points of a pie-of-pie or bar-of-pie chart are split off into the second plot.
 */
public enum ColorSourceSplit {
	Auto, Custom, Percentage, Position, Value
}
