package com.lanrobex.shapes;

public class GroupCharProperties extends NameLookup {

	/**
	 * EG_GroupChrPr. Group Character Properties.
	 */
	public Scope getProperties() {
		return properties;
	}

	/**
	 * Group-Character options: chr. Character for Group.
	 * 
	 */
	public TextValue getChr() {
		// m:chr
		Property2 p = lookup(properties.bindings, "chr");
		// A binding of another type under this name throws ClassCastException.
		if (p != null) {
			return (TextValue) p;
		} else
			return TextValue.of("\u23DF"); // default
	}

	/**
	 * Group-Character options: pos. Character Position.
	 * 
	 */
	public EnumValue getPos() {
		// m:pos
		Property2 p = lookup(properties.bindings, "pos");
		// Callers must handle null here, because pos and vertJc have no fallback, unlike chr.
		if (p != null) {
			return (EnumValue) p;
		} else
			return null; // no default
	}

	/**
	 * Group-Character options: vertJc. Vertical Justification.
	 * 
	 */
	public EnumValue getVertJc() {
		// m:vertJc
		Property2 p = lookup(properties.bindings, "vertJc");
		if (p != null) {
			return (EnumValue) p;
		} else
			return null; // no default
	}

	/**
	 * The text element, over which is the Group-Character definition.
	 */
	public MathArgument getElement() {
		return element;
	}

	private Scope properties;
	private MathArgument element;

	/**
	 * Leaves properties null, so every option getter throws NullPointerException.
	 */
	public GroupCharProperties() {
	}

	public GroupCharProperties(Scope scope, MathArgument ctx) {
		properties = scope;
		element = ctx;
	}
}
