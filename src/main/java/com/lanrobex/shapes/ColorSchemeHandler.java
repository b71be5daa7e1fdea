package com.lanrobex.shapes;

import com.lanrobex.shapes.ColorChoiceHandler.ColorResolver;

/**
 * A wrapper around {@link ColorChoiceHandler} which places each child contained in the clrScheme element on the theme.
 * 
 * <br>
 * <b>Elements contained:</b>
 * <ul>
 * <li>{@link ColorChoiceHandler} named "dk1".</li>
 * <li>{@link ColorChoiceHandler} named "lt1".</li>
 * <li>{@link ColorChoiceHandler} named "dk2".</li>
 * <li>{@link ColorChoiceHandler} named "lt2".</li>
 * <li>{@link ColorChoiceHandler} named "accent1".</li>
 * <li>{@link ColorChoiceHandler} named "accent2".</li>
 * <li>{@link ColorChoiceHandler} named "accent3".</li>
 * <li>{@link ColorChoiceHandler} named "accent4".</li>
 * <li>{@link ColorChoiceHandler} named "accent5".</li>
 * <li>{@link ColorChoiceHandler} named "accent6".</li>
 * <li>{@link ColorChoiceHandler} named "hlink".</li>
 * <li>{@link ColorChoiceHandler} named "folHlink".</li>
 * </ul>
 */
public final class ColorSchemeHandler extends RuleBasedElementHandler implements ColorResolver {

	Theme theme;

	public ColorSchemeHandler(Theme theme) {
		super("clrScheme");
		this.theme = theme;

		// Each slot gets its own ColorChoiceHandler, but all report to this resolver, which writes
		// into the theme.
		childRules = new ChildRule[]{
		// Colors.
		new ChildElement("dk1", new ColorChoiceHandler(this)), new ChildElement("lt1", new ColorChoiceHandler(this)),
				new ChildElement("dk2", new ColorChoiceHandler(this)), new ChildElement("lt2", new ColorChoiceHandler(this)),

				new ChildElement("accent1", new ColorChoiceHandler(this)), new ChildElement("accent2", new ColorChoiceHandler(this)),
				new ChildElement("accent3", new ColorChoiceHandler(this)), new ChildElement("accent4", new ColorChoiceHandler(this)),
				new ChildElement("accent5", new ColorChoiceHandler(this)), new ChildElement("accent6", new ColorChoiceHandler(this)),

				new ChildElement("hlink", new ColorChoiceHandler(this)), new ChildElement("folHlink", new ColorChoiceHandler(this)), };
	}

	@Override
	public final void putColor(String name, ArgbColor color) {
		// A color with the same name replaces the earlier one.
		theme.putColor(name, color);
	}

	@Override
	public final ArgbColor getColor(String colorName) {
		// Lookups go through the theme's scheme aliases.
		return theme.getColor(colorName);
	}

	@Override
	public final Theme getTheme() {
		return theme;
	}
}
