/*
 * Reads a line-style list whose only recognised child is ln, in namespace id -1000. Each ln goes
 * to a FillElement built with an LnStyleLstHandler, which forwards every ThemeLineStyle it
 * receives to the theme's effect styles. NamespacedElementParser skips all other children.
 */
package com.lanrobex.shapes;

import java.util.HashMap;

public final class LnStyleLst extends NamespacedElementParser {
	public LnStyleLst(Theme theme) {
		super(null);
		LnStyleLstHandler tc = new LnStyleLstHandler(theme);
		OoxmlTagHandler handler = new FillElement(tc);
		HashMap<java.lang.String,OoxmlTagHandler> handlerMap = new HashMap<java.lang.String,OoxmlTagHandler>();
		handlerMap.put("ln", handler);
		handlersByNamespace.put(-1000, handlerMap);
	}

	public static final class LnStyleLstHandler implements EffectStyleContext {
		Theme theme;

		public LnStyleLstHandler(Theme theme) {
			this.theme = theme;
		}

		@Override
		public void addEffectStyle(ThemeLineStyle effectStyle) {
			theme.addEffectStyle(effectStyle);
		}

		@Override
		public Theme getTheme() {
			return theme;
		}

	}
}
