package com.lanrobex.shapes;

/**
 * The text style of a master or layout: the paragraph property set of each list level, held
 * under ids 804 (default level) and 805 on (levels 1 to 9) as element holders.
 * DEFAULT is the empty style; DEFAULT_NUMBERING, the end of every level lookup chain, reads it.
 */
public class Defaults extends PropertyContainer {

	public static final Defaults DEFAULT = new Defaults();

	public static final NumberingLevelLookup DEFAULT_NUMBERING = new NumberingLevelLookup(DEFAULT);
}
