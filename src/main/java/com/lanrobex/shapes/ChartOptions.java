package com.lanrobex.shapes;

/**
 * The parent of a shape view as its children see it: the horizontal and vertical scale that the
 * parent applies to their EMU extents (a group: its parent's scale times its extent over its
 * child extent).
 */
public interface ChartOptions {

	double getWidth();

	double getHeight();
}
