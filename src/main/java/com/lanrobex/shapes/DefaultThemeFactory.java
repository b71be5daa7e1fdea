/*
 * Supplies a fixed default colour scheme: a static method fills every named scheme slot through
 * the ColorScheme2 builder and returns the built scheme, while the constructor only stores the
 * given Theme in a field that the static method does not read.
 */
package com.lanrobex.shapes;

public final class DefaultThemeFactory {
	Theme context = null;

	public DefaultThemeFactory(Theme context) {
		this.context = context;
	}
	
	/**
	 * Static, so no instance or Theme is needed; each call makes a new builder, sets all twelve
	 * slots from fixed hex values, then calls build().
	 */
	public static ColorScheme2 createDefaultColorScheme() {
		ColorScheme2.ColorSchemeBuilder scheme = new ColorScheme2.ColorSchemeBuilder();
		scheme.set(SchemeSlot.Dark1, Color3.fromHex(0x000000));
		scheme.set(SchemeSlot.Light1, Color3.fromHex(0xffffff));
		scheme.set(SchemeSlot.Dark2, Color3.fromHex(0x1f497d));
		scheme.set(SchemeSlot.Light2, Color3.fromHex(0xeeece1));
		scheme.set(SchemeSlot.Accent1, Color3.fromHex(0x4F81BD));
		scheme.set(SchemeSlot.Accent2, Color3.fromHex(0xC0504D));
		scheme.set(SchemeSlot.Accent3, Color3.fromHex(0x9BBB59));
		scheme.set(SchemeSlot.Accent4, Color3.fromHex(0x8064A2));
		scheme.set(SchemeSlot.Accent5, Color3.fromHex(0x4BACC6));
		scheme.set(SchemeSlot.Accent6, Color3.fromHex(0xF79646));
		scheme.set(SchemeSlot.Hyperlink, Color3.fromHex(0xFF));
		scheme.set(SchemeSlot.HyperlinkFollowed, Color3.fromHex(0x800080));
		return scheme.build();
	}
}
