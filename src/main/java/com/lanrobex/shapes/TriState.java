package com.lanrobex.shapes;

/**
 * A boolean property that may also be left unset, so that an inherited value applies.
 */
public enum TriState {
	TRUE, FALSE, UNSET
}
