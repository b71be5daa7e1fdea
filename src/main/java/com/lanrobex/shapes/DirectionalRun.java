package com.lanrobex.shapes;

/**
 * A bidirectional embedding (dir): its runs, embedded in the direction of val (ltr or rtl).
 */
public class DirectionalRun extends BlockGroup {
	public String value;
}
