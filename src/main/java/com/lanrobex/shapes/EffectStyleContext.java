package com.lanrobex.shapes;

/**
 * Where a line style list puts each style it reads, and the theme those styles resolve against.
 */
public interface EffectStyleContext {
	void addEffectStyle(ThemeLineStyle effectStyle);

	Theme getTheme();
}
