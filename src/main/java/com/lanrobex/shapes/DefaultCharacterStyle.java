package com.lanrobex.shapes;

/**
 * The built-in "Default Paragraph Font" character style.
 */
public final class DefaultCharacterStyle extends AnchoredRun {

	public DefaultCharacterStyle() {
		name = "Default Paragraph Font";
		builtIn = true;
		setPrimary(true);
		setSemiHidden(true);
		setUnhideWhenUsed(true);
		setUiPriority(1);
	}
}
