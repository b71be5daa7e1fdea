package com.lanrobex.shapes;

public class FractionProperties extends NameLookup {
	/**
	 * EG_FPr Fraction Properties.
	 * 
	 */
	public Scope getProperties() {
		return this.properties;
	}

	/**
	 * The type of fraction. Fraction Bar is the default if this element is
	 * not present.
	 * 
	 */
	public EnumValue getType() {
		// Throws NullPointerException when built with the no-arg constructor, since properties is
		// then null. A non-enum binding throws ClassCastException.
		Property2 p = lookup(properties.bindings, "type");
		if (p != null)
			return (EnumValue) p;
		else
			return EnumValue.of(FractionType.bar);
	}

	/**
	 * The element of numerator.
	 */
	public MathArgument getFirstElement() {
		return firstElement;
	}

	/**
	 * The element of denominator.
	 */
	public MathArgument getSecondElement() {
		return secondElement;
	}

	private Scope properties;
	private MathArgument firstElement;
	private MathArgument secondElement;

	public FractionProperties() {
	}

	public FractionProperties(Scope props, MathArgument first, MathArgument second) {
		this.properties = props;
		this.firstElement = first;
		this.secondElement = second;
	}

}
