package com.lanrobex.shapes;

/**
 * A piece of a piece table: a run of text, or a list of such runs.
 */
public interface Piece {
	int length();
}
