package com.lanrobex.shapes;

/**
 * Builds the wrap style of a shape from what was read.
 */
public interface WrapStyleFactory {
	WrapStyle createWrapStyle();
}
