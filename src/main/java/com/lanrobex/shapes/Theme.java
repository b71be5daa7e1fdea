/*
 * Holds a theme's named colors, major and minor fonts, and lists of font, format and effect
 * entries, which parsing handlers fill through the add, put and set methods. Color lookups first
 * map the name through the optional scheme aliases, so a name aliased to another key returns that
 * key's color. getTintedColor builds on getColor and rescales one converted RGB component.
 */
package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public final class Theme {
	protected Map<String, String>	schemeAliases;
	protected String				majorFont;
	protected String				minorFont;
	protected Map<String, ArgbColor>	colors;

	protected Vector<StyleInfo>		fontEntries;
	protected Vector<StyleInfo>		formatEntries;
	protected Vector<ThemeLineStyle>	effectStyles;

	public Theme() {
		fontEntries = new Vector<StyleInfo>();
		colors = new HashMap<String, ArgbColor>();
		formatEntries = new Vector<StyleInfo>();
		effectStyles = new Vector<ThemeLineStyle>();
	}

	public final void addFontEntry(StyleInfo info) {
		fontEntries.add(info);
	}

	public final void putColor(String name, ArgbColor color) {
		colors.put(name, color);
	}

	public final void addFormatEntry(StyleInfo info) {
		formatEntries.add(info);
	}

	public final void addEffectStyle(ThemeLineStyle style) {
		effectStyles.add(style);
	}

	public final ArgbColor getColor(String colorName) {
		if( schemeAliases != null ) {
			// With no alias for the name, or with no alias map set, the name is looked up as
			// given.
			String alias = schemeAliases.get(colorName);
			if( alias != null ) {
				colorName = alias;
			}
		}
		
		return colors.get(colorName);
	}

	public final ArgbColor getTintedColor(String colorName, int lumMod, int lumOff) {
		// An unknown color name yields ArgbColor(0).
		ArgbColor result = new ArgbColor(0);

		ArgbColor color = getColor(colorName);
		if (color != null) {
			result	= color;

			// A lumMod of 255 or more leaves the color unchanged. For example, with lumMod 128, a
			// third component of 200 becomes 200 * 128 / 255 = 100 after integer division.
			if (lumMod < 255) {
				int[] rgb = ArgbColorConverter.toRgb(color);

				rgb[2] = rgb[2] * lumMod / 255;

				result = ArgbColorConverter.fromRgb(rgb);
			}

			if (lumOff > 0) {
				int[] rgbColor = ArgbColorConverter.toRgb(result);
				rgbColor[2] += ((255 - rgbColor[2]) * (255 - lumOff)) / 255;

				color = ArgbColorConverter.fromRgb(rgbColor);
				result = color;
			}
		}

		return result;
	}

	public final String getFontByType(String type) {
		if (type != null) {
			// Matching is by prefix, so "minorLatin" returns minorFont; a null type or any other
			// prefix returns null.
			if (type.startsWith("minor")) {
				return minorFont;
			} else if (type.startsWith("major")) {
				return majorFont;
			}
		}

		return null;
	}
	
	public final void setSchemeAliases(Map<String, String> schemeAliases) {
		this.schemeAliases = schemeAliases;
	}
	
	public final void setMajorFont(String typeface) {
		majorFont = typeface;
	}
	
	public final void setMinorFont(String typeface) {
		minorFont = typeface;
	}
	
	public final Vector<StyleInfo> getFontEntries() {
		// Each getter returns the theme's own collection, so changes made through it change the
		// theme.
		return fontEntries;
	}
	
	public final Map<String, ArgbColor> getColors() {
		return colors;
	}
	
	public final Vector<StyleInfo> getFormatEntries() {
		return formatEntries;
	}
	
	public final Vector<ThemeLineStyle> getEffectStyles() {
		return effectStyles;
	}
}
