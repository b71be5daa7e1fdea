/*
 * Holds a scope of named property bindings together with one math argument. getPos finds the "pos"
 * binding through the inherited lookup and falls back to the bottom position when that binding is
 * absent.
 */
package com.lanrobex.shapes;

public class BarProperties extends NameLookup {

	/**
	 * EG_BarPr. Properties of the bar.
	 */
	public Scope getProperties() {
		return properties;
	}

	/**
	 * Bar options: pos. Position.
	 * 
	 */
	public EnumValue getPos() {
		// w:pos
		Property2 p = lookup(properties.bindings, "pos");
		if (p != null) {
			return (EnumValue) p;
		} else
			return EnumValue.of(ArrowPosition.bot); // default
	}

	public MathArgument getElement() {
		return element;
	}

	private Scope properties;
	private MathArgument element;

	public BarProperties() {
	}

	public BarProperties(Scope props, MathArgument ctx) {
		properties = props;
		element = ctx;
	}

}
