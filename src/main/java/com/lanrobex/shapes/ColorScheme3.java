package com.lanrobex.shapes;

public final class ColorScheme3 {

	public static ColorScheme3 forTheme(DocumentViewport.ThemeMode theme) {
		if (theme == DocumentViewport.ThemeMode.GREEN) {
			return greenScheme;
		} else if (theme == DocumentViewport.ThemeMode.NIGHT) {
			return nightScheme;
		} else {
			return defaultScheme;
		}
	}

	private static final ColorScheme3 defaultScheme =
			new ColorScheme3(0xFF000000, 0xFFFFFFFF);

	private static final ColorScheme3 greenScheme =
			new ColorScheme3(0xFF24612C, 0xFFC6EFCD);

	private static final ColorScheme3 nightScheme =
			new ColorScheme3(0xFF8D8D8D, 0xFF4F4F4F);

	private final int textColor, backColor;

	private ColorScheme3(int textColor, int backColor) {
		this.textColor = textColor;
		this.backColor = backColor;
	}

	public final int getTextColor() {
		return textColor;
	}

	public final int getBackColor() {
		return backColor;
	}

}
