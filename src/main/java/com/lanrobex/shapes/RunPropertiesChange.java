package com.lanrobex.shapes;

/**
 * A change of run properties (rPrChange): who changed them, when, and the properties before.
 */
public class RunPropertiesChange extends ChangeMarker {
	public BlockGroup properties;
}
