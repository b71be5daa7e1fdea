package com.lanrobex.shapes;

/**
 * Builds the line format of a shape or border from what was read for it.
 */
public interface LineFormatProvider {

	LineProperty build();
}
