package com.lanrobex.shapes;

/**
 * A drawing property with a 32-bit value. A non-zero flags byte marks the value as a blip id.
 */
public final class IntProperty3 extends NumberProperty {
	public IntProperty3(short propertyNumber, int value, byte flags) {
		super(propertyNumber, flags != 0, value);
	}
}
