package com.lanrobex.shapes;

/**
 * A drawing property with a 32-bit value. A non-zero flags byte marks the value as a blip id.
 */
public final class ColorProperty2 extends NumberProperty {
	public ColorProperty2(short propertyNumber, int value, byte flags) {
		super(propertyNumber, flags != 0, value);
	}
}
