package com.lanrobex.shapes;

/**
 * A bidirectional override (bdo): its runs, shown in the direction of val (ltr or rtl).
 */
public class BidiOverride extends BlockGroup {
	public String value;
}
