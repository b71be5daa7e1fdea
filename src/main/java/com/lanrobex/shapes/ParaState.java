package com.lanrobex.shapes;

/**
 * The state of one open paragraph while text runs are written: the text gathered so far and
 * whether a run has started since.
 */
final class ParaState {
	String value = "";
	boolean dirty;
}
