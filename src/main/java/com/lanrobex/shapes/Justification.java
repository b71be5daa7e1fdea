package com.lanrobex.shapes;

/**
 * Horizontal justification of an equation (m:jc).
 */
public enum Justification {
	left, right, center, centerGroup
}
