package com.lanrobex.shapes;

/**
 * Holds a border-box element and its property scope. Each hide flag reads as FALSE when it has no
 * binding.
 */
public class BorderBoxProperties extends NameLookup {
	/**
	 * EG_BorderBoxProp. Properties of the Border-Box.
	 */
	public Scope getProperties() {
		return properties;
	}

	/**
	 * Border-Box options: hideTop. Hide Top.
	 * 
	 */
	public BooleanValue getHideTop() {
		// w:hideTop
		Property2 ptop = lookup(properties.bindings, "hideTop");
		// A binding of another type under this name throws ClassCastException.
		if (ptop != null) {
			return (BooleanValue) ptop;
		} else
			return BooleanValue.FALSE;
	}

	/**
	 * Border-Box options: hideBot. Hide Bottom.
	 * 
	 */
	public BooleanValue getHideBottom() {
		// w:hideBot
		Property2 bottom = lookup(properties.bindings, "hideBot");
		if (bottom != null) {
			return (BooleanValue) bottom;
		} else
			return BooleanValue.FALSE;
	}

	/**
	 * Border-Box options: hideLeft. Hide Left.
	 * 
	 */
	public BooleanValue getHideLeft() {
		// w:hideLeft
		Property2 left = lookup(properties.bindings, "hideLeft");
		if (left != null) {
			return (BooleanValue) left;
		} else
			return BooleanValue.FALSE;
	}

	/**
	 * Border-Box options: hideRight. Hide Right.
	 * 
	 */
	public BooleanValue getHideRight() {
		// w:hideRight
		Property2 right = lookup(properties.bindings, "hideRight");
		if (right != null) {
			return (BooleanValue) right;
		} else
			return BooleanValue.FALSE;
	}

	/**
	 * The element inside the Border-Box.
	 */
	public MathArgument getElement() {
		return element;
	}

	private Scope properties;
	private MathArgument element;

	/**
	 * Leaves properties null, so every hide getter on an instance made this way throws
	 * NullPointerException.
	 */
	public BorderBoxProperties() {
		super();
	}

	public BorderBoxProperties(Scope scope, MathArgument ctx) {
		super();
		this.properties = scope;
		this.element = ctx;
	}

}
