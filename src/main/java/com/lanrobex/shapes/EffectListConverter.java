/*
 * Appends one ColorChoice to shadowColors for every color entry in effectList, one group at a time
 * in a fixed order: percent RGB, system hex, HSL, scheme, scheme reference, then preset colors.
 * Within a group, entries keep their list order. The caller's list is changed in place and nothing
 * is returned.
 */
package com.lanrobex.shapes;

import java.util.List;

public final class EffectListConverter {

	public RelationshipTable effects;

	/**
	 * Every list field of effectList must be non-null, because each one is checked with isEmpty.
	 * An empty group simply adds nothing.
	 */
	public static void addEffects(List<ColorChoice> shadowColors, MruColorList effectList){
		List<ScrgbColor> rgbs = effectList.rgbColors;
		if(!rgbs.isEmpty()){
			for(ScrgbColor entry : rgbs){
				ColorChoice color = ColorChoice.fromPercent(entry.red, entry.green, entry.blue);
				shadowColors.add(color);
			}
		}

		List<SysColor> systems = effectList.systemColors;
		if(!systems.isEmpty()){
			for(SysColor entry : systems){
				// For example, a hexValue of FF0000 parses to 16711680. Text that is not hex, or
				// that is too large for an int, throws NumberFormatException.
				int sysColor = Integer.valueOf(new String(entry.hexValue), 16); //颜色值是16进制
				ColorChoice color = ColorChoice.fromHex(sysColor);
				shadowColors.add(color);
			}
		}

		List<HslColor> hsls = effectList.hslColors;
		if(!hsls.isEmpty()){
			for(HslColor entry : hsls){
				ColorChoice color = ColorChoice.fromHsl(entry.hue, entry.saturation, entry.luminance);
				shadowColors.add(color);
			}
		}

		List<SchemeColor> scheme = effectList.schemeColors;
		if(!scheme.isEmpty()){
			for(SchemeColor entry : scheme){
				ColorSource.StyleKey c = DrawingAttributeParser.parseThemeColorSlot(entry.value);
				ColorChoice color = ColorChoice.fromScheme(c);
				shadowColors.add(color);
			}
		}

		List<SchemeColor> schemeRef = effectList.schemeRefColors;
		if(!schemeRef.isEmpty()){
			for(SchemeColor entry : schemeRef){
				ColorSource.StyleKey c = DrawingAttributeParser.parseThemeColorSlot(entry.value);
				ColorChoice color = ColorChoice.fromScheme(c);
				shadowColors.add(color);
			}
		}

		List<PrstColor> namedd = effectList.presetColors;
		if(!namedd.isEmpty()){
			for(PrstColor entry : namedd){
				NamedColor color = DrawingAttributeParser.parseNamedColor(entry.value);
				ColorChoice c = ColorChoice.fromPreset(color);
				shadowColors.add(c);

			}
		}
	}
}
