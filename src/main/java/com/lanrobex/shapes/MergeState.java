package com.lanrobex.shapes;

/**
 * How a table cell takes part in a vertical merge (property 503): not at all, as the first cell,
 * or as a cell merged into the one above.
 */
public enum MergeState {
	NONE, FIRSTMERGED, SUBMERGED
}
