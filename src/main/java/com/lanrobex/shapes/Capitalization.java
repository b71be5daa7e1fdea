package com.lanrobex.shapes;

/**
 * Text capitalisation: none, small capitals or all capitals.
 */
public enum Capitalization {
	None, Small, All
}
