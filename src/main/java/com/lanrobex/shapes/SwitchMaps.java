/*
 * Holds one PaintFiller, created with each SwitchMaps instance.
 */
package com.lanrobex.shapes;

public final class SwitchMaps {
	PaintFiller holder = new PaintFiller();
}
