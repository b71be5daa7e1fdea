package com.lanrobex.shapes;

/**
 * The character style linked to "heading 1": bold at 14 points.
 */
public final class Heading1CharStyle extends AnchoredRun {

	public Heading1CharStyle(int baseStyleIndex) {
		name = "Heading 1 Char";
		setBaseStyleIndex(baseStyleIndex);
		setLocked(true);
		setUiPriority(9);

		RunProperties run = new RunProperties();
		run.setProperty(105, BooleanProperty.TRUE);
		run.setProperty(107, IntValue.of(28));
		this.style = run;
	}
}
