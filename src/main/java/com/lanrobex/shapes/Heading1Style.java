package com.lanrobex.shapes;

/**
 * The built-in "heading 1" paragraph style: based on the given style, followed by it, bold at
 * 14 points, with 24 points of space before.
 */
public final class Heading1Style extends ReferencedProperties {

	public Heading1Style(int baseStyleIndex) {
		name = "heading 1";
		builtIn = true;
		setPrimary(true);
		setQFormat(true);
		setUiPriority(9);
		setBaseStyleIndex(baseStyleIndex);
		setIndex(baseStyleIndex);

		RunProperties run = new RunProperties();
		run.setProperty(105, BooleanProperty.TRUE);
		run.setProperty(107, IntValue.of(28));
		this.style = run;

		DefaultSectionProps paragraph = new DefaultSectionProps();
		paragraph.setProperty(204, IntValue.of(480));
		paragraph.setProperty(205, IntValue.of(0));
		setProperties(paragraph);
	}
}
