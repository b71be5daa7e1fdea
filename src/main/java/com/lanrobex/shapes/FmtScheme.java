/*
 * Reads a fmtScheme element through two RuleBasedElementHandler rules, fillStyleLst and
 * lnStyleLst. Both are created with true. Fill styles go through a FmtSchemeHandler, which passes
 * each StyleInfo to the theme. Line styles go to LnStyleLst, which is given the theme itself.
 */
package com.lanrobex.shapes;

public final class FmtScheme extends RuleBasedElementHandler {
	public FmtScheme(Theme theme) {
		super("fmtScheme");
		ChildRule[] rules = new ChildRule[2];
		ThemeContext context = new FmtSchemeHandler(theme, 0);
		OoxmlTagHandler handler = new FillStyleLst(context);
		ChildElement element = new ChildElement("fillStyleLst", handler, true);
		rules[0] = element;
		handler = new LnStyleLst(theme);
		element = new ChildElement("lnStyleLst", handler, true);
		rules[1] = element;
		children = rules;
	}

	public static final class FmtSchemeHandler implements ThemeContext {
		/**
		 * Selects the target list: 0 sends styles to the theme's format entries and any other
		 * value to its font entries. The constructor sets it to 0.
		 */
		int mode;
		Theme theme;

		public FmtSchemeHandler(Theme t, int i) {
			theme = t;
			mode = 0;
		}

		@Override
		public void addStyle(StyleInfo entry) {
			if (mode == 0) {
				theme.addFormatEntry(entry);
			} else {
				theme.addFontEntry(entry);
			}

		}

		@Override
		public Theme getTheme() {
			return theme;
		}

	}
}
