package com.lanrobex.shapes;

/**
 * How a fraction is written: stacked with a bar, skewed, linear or stacked without a bar.
 */
public enum FractionType {
	bar, skw, lin, noBar
}
