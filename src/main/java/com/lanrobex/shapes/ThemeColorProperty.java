package com.lanrobex.shapes;

/**
 * A colour given through the theme: the resolved colour together with the theme colour name and
 * the shade and tint (0 to 255) it was resolved with, so that it can be written back as given.
 */
public final class ThemeColorProperty extends ColorProperty {
	private final String themeName;
	private final int shade;
	private final int tint;

	public ThemeColorProperty(int argb, String themeName, int shade, int tint) {
		super(argb);
		this.themeName = themeName;
		this.shade = shade;
		this.tint = tint;
	}

	public final String getThemeName() {
		return themeName;
	}

	public final int getShade() {
		return shade;
	}

	public final int getTint() {
		return tint;
	}
}
