package com.lanrobex.shapes;

/**
 * Builds the wrap style of a shape from a binary file's records.
 */
public interface WrapStyleSource {
	WrapStyle createElement();
}
