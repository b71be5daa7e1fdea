package com.lanrobex.shapes;

public final class ThemeModeColors {

	public static ThemeModeColors forTheme(DocumentViewport.ThemeMode theme) {
		if (theme == DocumentViewport.ThemeMode.GREEN) {
			return greenScheme;
		} else if (theme == DocumentViewport.ThemeMode.NIGHT) {
			return nightScheme;
		} else {
			return defaultScheme;
		}
	}

	private static final ThemeModeColors defaultScheme =
			new ThemeModeColors(0xFF000000, 0xFFFFFFFF);

	private static final ThemeModeColors greenScheme =
			new ThemeModeColors(0xFF24612C, 0xFFC6EFCD);

	private static final ThemeModeColors nightScheme =
			new ThemeModeColors(0xFF8D8D8D, 0xFF4F4F4F);

	private final int textColor, backColor;

	private ThemeModeColors(int textColor, int backColor) {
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
