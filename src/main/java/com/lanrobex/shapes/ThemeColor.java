package com.lanrobex.shapes;

/**
 * One colour of a theme's colour scheme, named after the element that encloses it (dk1, lt1,
 * accent1 ...).
 */
public final class ThemeColor {

	public int color;

	public String name;

	public ThemeColor(int color) {
		this.color = color;
	}
}
