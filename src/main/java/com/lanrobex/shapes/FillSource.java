package com.lanrobex.shapes;

/**
 * Builds the fill of a shape from what was read.
 */
public interface FillSource {
	Fill createFill();
}
