package com.lanrobex.shapes;

/**
 * The built-in "Hyperlink" character style: blue, single underline.
 */
public final class HyperlinkStyle extends AnchoredRun {

	public HyperlinkStyle(int baseStyleIndex) {
		name = "Hyperlink";
		builtIn = true;
		setBaseStyleIndex(baseStyleIndex);
		setUnhideWhenUsed(true);
		setUiPriority(99);

		RunProperties run = new RunProperties();
		run.setProperty(108, new ColorProperty(0xFF0563C1));
		run.setProperty(111, IntValue.of(1));
		this.style = run;
	}
}
