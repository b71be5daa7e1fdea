package com.lanrobex.shapes;

import java.util.List;

public final class EffectListConverter {

	public RelationshipTable effects;

	/**
	 * Appends to shadowColors without clearing it, in a fixed order: RGB, system, HSL, scheme,
	 * scheme reference, preset. Every list must be non-null.
	 */
	public static void addEffects(List<ColorChoice> shadowColors, EffectList effectList){
		List<RgbEntry> rgbs = effectList.rgbColors;
		if(!rgbs.isEmpty()){
			for(RgbEntry entry : rgbs){
				ColorChoice color = ColorChoice.rgb(entry.red, entry.green, entry.blue);
				shadowColors.add(color);
			}
		}

		List<SystemEntry> systems = effectList.systemColors;
		if(!systems.isEmpty()){
			for(SystemEntry entry : systems){
				// "FF0000" gives 16711680. Text that is not hex, or above 7FFFFFFF, throws
				// NumberFormatException.
				int sysColor = Integer.valueOf(new String(entry.hexValue), 16); //颜色值是16进制
				ColorChoice color = ColorChoice.system(sysColor);
				shadowColors.add(color);
			}
		}

		List<HslEntry> hsls = effectList.hslColors;
		if(!hsls.isEmpty()){
			for(HslEntry entry : hsls){
				ColorChoice color = ColorChoice.hsl(entry.hue, entry.saturation, entry.luminance);
				shadowColors.add(color);
			}
		}

		List<SchemeEntry> scheme = effectList.schemeColors;
		if(!scheme.isEmpty()){
			for(SchemeEntry entry : scheme){
				ThemeColor c = EnumParser.parseThemeColor(entry.value);
				ColorChoice color = ColorChoice.scheme(c);
				shadowColors.add(color);
			}
		}

		// Mapped exactly like scheme entries, so the two kinds cannot be told apart in the result.
		List<SchemeRefEntry> schemeRef = effectList.schemeRefColors;
		if(!schemeRef.isEmpty()){
			for(SchemeRefEntry entry : schemeRef){
				ThemeColor c = EnumParser.parseThemeColor(entry.value);
				ColorChoice color = ColorChoice.scheme(c);
				shadowColors.add(color);
			}
		}

		List<NamedEntry> namedd = effectList.presetColors;
		if(!namedd.isEmpty()){
			for(NamedEntry entry : namedd){
				PresetColor color = EnumParser.parsePresetColor(entry.value);
				ColorChoice c = ColorChoice.preset(color);
				shadowColors.add(c);

			}
		}
	}
}
