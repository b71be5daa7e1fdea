package com.lanrobex.shapes;

/**
 * Turns the level text of a bulleted list into characters that any font shows. Bullets written
 * in the Symbol or Wingdings fonts use private code points (U+F000 to U+F0FF), which become the
 * Unicode characters they stand for.
 */
public final class LevelTextFormatter {
	private LevelTextFormatter() {
	}

	public static String format(String levelText, String fontName) {
		if (levelText == null) {
			return "";
		}
		boolean wingdings = fontName != null && fontName.toLowerCase().startsWith("wingdings");
		StringBuilder sb = new StringBuilder(levelText.length());
		for (int i = 0; i < levelText.length(); i++) {
			char c = levelText.charAt(i);
			if (c >= '\uF000' && c <= '\uF0FF') {
				c = wingdings ? wingdings(c & 0xFF) : symbol(c & 0xFF);
			}
			sb.append(c);
		}
		return sb.toString();
	}

	private static char symbol(int code) {
		switch (code) {
			case 0xB7:
				return '\u2022';
			case 0xA8:
				return '\u2663';
			case 0xA9:
				return '\u2666';
			case 0xAA:
				return '\u2665';
			case 0xAB:
				return '\u2660';
			default:
				return code < 0x80 ? (char) code : '\u2022';
		}
	}

	private static char wingdings(int code) {
		switch (code) {
			case 0x6C:
				return '\u25CF';
			case 0x6E:
				return '\u25A0';
			case 0x71:
				return '\u2751';
			case 0x75:
				return '\u25C6';
			case 0x76:
				return '\u2756';
			case 0xA7:
				return '\u25AA';
			case 0xD8:
				return '\u27A2';
			case 0xFC:
				return '\u2713';
			default:
				return '\u2022';
		}
	}
}
